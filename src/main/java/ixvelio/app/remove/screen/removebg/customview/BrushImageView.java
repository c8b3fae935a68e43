/*
 * Records touch points as erase or restore brush strokes and renders them as a mask over the
 * view's image. addBrushPoint turns each point into a dot or a line segment in image-relative
 * coordinates. It appends that segment to the open stroke, passes the stroke and redo stacks to
 * onBrushChange, and invalidates. onDraw then clears eraseCanvas, paints maskBitmap into
 * maskBounds and replays every stroke in order. It draws resultBitmap with DST_IN so the
 * superclass image survives only where resultBitmap is opaque, then adds a cursor circle at
 * lastTouch.
 */
package ixvelio.app.remove.screen.removebg.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.removebg.editor.BrushMode;
import app.removebg.editor.BrushSegment;
import app.removebg.editor.BrushStroke;

import java.util.ArrayList;
import java.util.Stack;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class BrushImageView extends AppCompatImageView {
   /**
    * Cursor ring thickness in pixels, read once from a dimension resource; onDraw divides it by
    * zoomScale.
    */
   public final float strokeWidth;
   public final Paint bitmapPaint;
   public final Paint maskPaint;
   /**
    * CLEAR stroke paint: line segments of erase strokes punch transparent, round-capped lines into
    * the mask.
    */
   public final Paint erasePaint;
   public final Paint eraseDotPaint;
   /**
    * Opaque white (-1) paints redraw mask pixels for restore strokes, undoing earlier erasing at
    * the same spot.
    */
   public final Paint restoreDotPaint;
   public final Paint restoreStrokePaint;
   public final Paint cursorRingPaint;
   public final Paint cursorFillPaint;
   /**
    * Brush radius in view pixels, 35 by default; new strokes copy it, and segments use it as
    * circle radius or half the line width.
    */
   public float brushSize;
   public float zoomScale;
   public RectF imageBounds;
   public RectF drawBounds;
   public RectF maskBounds;
   public BrushMode brushMode;
   /**
    * (0,0) means no previous touch: addBrushPoint stamps a dot instead of a line, and onDraw hides
    * the cursor while either coordinate is zero.
    */
   public PointF lastTouch;
   /**
    * Strokes in drawing order; the last element receives new segments. undoneStrokes is emptied
    * when a new stroke gets its first point.
    */
   public Stack<BrushStroke> strokes;
   public Stack<BrushStroke> undoneStrokes;
   public Canvas eraseCanvas;
   public Bitmap resultBitmap;
   public Function2<? super Stack<BrushStroke>, ? super Stack<BrushStroke>, Unit> onBrushChange;
   public Bitmap maskBitmap;
   public BrushStroke currentStroke;

   public BrushImageView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.strokeWidth = (float)context.getResources().getDimensionPixelSize(com.removebg.app.R.dimen.magnifier_circle_stroke_width);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      this.bitmapPaint = paint;
      paint = new Paint();
      paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
      paint.setAntiAlias(true);
      this.maskPaint = paint;
      paint = new Paint();
      paint.setColor(0);
      paint.setStyle(Style.STROKE);
      paint.setStrokeJoin(Join.ROUND);
      paint.setStrokeCap(Cap.ROUND);
      paint.setAntiAlias(true);
      paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
      this.erasePaint = paint;
      paint = new Paint();
      paint.setColor(0);
      paint.setStyle(Style.FILL);
      paint.setStrokeWidth(1.0F);
      paint.setAntiAlias(true);
      paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
      this.eraseDotPaint = paint;
      paint = new Paint();
      paint.setColor(-1);
      paint.setStyle(Style.FILL);
      paint.setStrokeWidth(1.0F);
      paint.setAntiAlias(true);
      this.restoreDotPaint = paint;
      paint = new Paint();
      paint.setColor(-1);
      paint.setStyle(Style.STROKE);
      paint.setStrokeJoin(Join.ROUND);
      paint.setStrokeCap(Cap.ROUND);
      paint.setAntiAlias(true);
      this.restoreStrokePaint = paint;
      paint = new Paint();
      paint.setColor(-1);
      paint.setStrokeWidth(this.strokeWidth);
      paint.setStyle(Style.STROKE);
      paint.setAntiAlias(true);
      this.cursorRingPaint = paint;
      paint = new Paint();
      paint.setColor(Color.parseColor("#66FFFFFF"));
      paint.setStrokeWidth(this.strokeWidth);
      paint.setStyle(Style.FILL);
      paint.setAntiAlias(true);
      this.cursorFillPaint = paint;
      this.brushSize = 35.0F;
      this.zoomScale = 1.0F;
      this.imageBounds = new RectF();
      this.drawBounds = new RectF();
      this.brushMode = BrushMode.ERASE;
      this.lastTouch = new PointF(0.0F, 0.0F);
      this.strokes = new Stack<>();
      this.undoneStrokes = new Stack<>();
      this.maskBounds = new RectF();
      // 2 is View.LAYER_TYPE_HARDWARE; rendering into its own layer lets the CLEAR and DST_IN
      // transfer modes act on this view's pixels only.
      this.setLayerType(2, null);
   }

   /**
    * Starts a stroke with the current mode and size only when none is open. The redo stack is
    * cleared when a new stroke starts (its first point).
    */
   public final void ensureCurrentStroke() {
      if (this.currentStroke == null) {
         // The mode and size in force now are captured in the stroke, so later changes to
         // brushMode or brushSize leave it unchanged.
         BrushStroke newStroke = new BrushStroke(this.brushMode, new ArrayList<>(), this.brushSize);
         this.currentStroke = newStroke;
         this.strokes.add(newStroke);
      }

      if (this.currentStroke.segments.isEmpty() && !this.undoneStrokes.isEmpty()) {
         this.undoneStrokes.clear();
      }

   }

   public final void addBrushPoint(float x, float y) {
      // Close to the previous point (or no previous point yet): stamp a dot; otherwise connect with a line.
      if (!((float)Math.sqrt((float)Math.pow(x - this.lastTouch.x, 2) + (float)Math.pow(y - this.lastTouch.y, 2)) > 10.0F) || !(this.lastTouch.x > (float)0) || !(this.lastTouch.y > (float)0)) {
         this.ensureCurrentStroke();
         BrushStroke current = this.currentStroke;
         if (current != null) {
            // Subtracting imageBounds' top-left stores segments relative to the image; onDraw
            // replays them on eraseCanvas unshifted and draws resultBitmap back at that offset.
            BrushSegment.CircleSegment dot = new BrushSegment.CircleSegment(x - this.imageBounds.left, y - this.imageBounds.top, this.brushSize);
            current.segments.add(dot);
         }

         BrushStroke last = CollectionsKt.lastOrNull(this.strokes);
         if (last != null) {
            BrushSegment.CircleSegment dot = new BrushSegment.CircleSegment(x - this.imageBounds.left, y - this.imageBounds.top, this.brushSize);
            last.segments.add(dot);
         }
      } else {
         this.ensureCurrentStroke();
         // Width is the diameter, twice the radius; onDraw resets widths from each stroke's own
         // size before drawing anyway.
         this.eraseDotPaint.setStrokeWidth(this.brushSize * (float)2);
         this.erasePaint.setStrokeWidth(this.brushSize * (float)2);
         BrushStroke last = CollectionsKt.lastOrNull(this.strokes);
         if (last != null) {
            // Each line starts at the previous touch, so consecutive lines form one path, and the
            // round caps hide the seams between them.
            last.segments.add(new BrushSegment.LineSegment(this.lastTouch.x - this.imageBounds.left, this.lastTouch.y - this.imageBounds.top, x - this.imageBounds.left, y - this.imageBounds.top));
         }
      }

      this.lastTouch.set(x, y);
      Function2<? super Stack<BrushStroke>, ? super Stack<BrushStroke>, Unit> listener = this.onBrushChange;
      if (listener != null) {
         // The listener gets the live stacks themselves, not copies.
         listener.invoke(this.strokes, this.undoneStrokes);
      }

      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Canvas maskCanvas = this.eraseCanvas;
      if (maskCanvas != null) {
         // The mask is rebuilt from scratch on every draw, so clearing first keeps earlier frames
         // out of it.
         maskCanvas.drawColor(0, Mode.CLEAR);
      }

      Bitmap mask = this.maskBitmap;
      if (mask != null) {
         maskCanvas = this.eraseCanvas;
         if (maskCanvas != null) {
            maskCanvas.drawBitmap(mask, null, this.maskBounds, this.bitmapPaint);
         }
      }

      // Strokes replay oldest first, so a later restore stroke repaints pixels an earlier erase
      // cleared and vice versa.
      for (BrushStroke stroke : this.strokes) {
         for (BrushSegment segment : stroke.segments) {
            if (segment instanceof BrushSegment.LineSegment) {
               Paint paint;
               if (stroke.mode == BrushMode.ERASE) {
                  paint = this.erasePaint;
               } else {
                  paint = this.restoreStrokePaint;
               }

               // Width comes from the stroke's stored size, so each stroke keeps the brush size it
               // was drawn with; size 35 gives a 70-pixel line.
               paint.setStrokeWidth(stroke.size * 2);
               maskCanvas = this.eraseCanvas;
               if (maskCanvas != null) {
                  BrushSegment.LineSegment line = (BrushSegment.LineSegment)segment;
                  maskCanvas.drawLine(line.x1, line.y1, line.x2, line.y2, paint);
               }
            } else if (segment instanceof BrushSegment.CircleSegment) {
               Paint paint;
               if (stroke.mode == BrushMode.ERASE) {
                  paint = this.eraseDotPaint;
               } else {
                  paint = this.restoreDotPaint;
               }

               paint.setStrokeWidth(stroke.size * 2);
               maskCanvas = this.eraseCanvas;
               if (maskCanvas != null) {
                  BrushSegment.CircleSegment circle = (BrushSegment.CircleSegment)segment;
                  // Dots use the segment's radius; with a fill style the stroke width set above
                  // has no effect on them.
                  maskCanvas.drawCircle(circle.cx, circle.cy, circle.radius, paint);
               }
            }
         }
      }

      // With neither a mask nor any stroke, compositing is skipped and only what super.onDraw drew
      // remains.
      if (this.maskBitmap != null || !this.strokes.isEmpty()) {
         Bitmap result = this.resultBitmap;
         if (result != null && canvas != null) {
            // DST_IN keeps the already drawn image scaled by resultBitmap's alpha, hiding it
            // wherever resultBitmap is transparent.
            canvas.drawBitmap(result, this.imageBounds.left, this.imageBounds.top, this.maskPaint);
         }
      }

      if (this.lastTouch.x != (float)0 && this.lastTouch.y != (float)0 && canvas != null) {
         canvas.drawCircle(this.lastTouch.x, this.lastTouch.y, this.brushSize, this.cursorFillPaint);
         float radius = this.brushSize;
         Paint paint = this.cursorRingPaint;
         // Example: strokeWidth 6 at zoomScale 2 draws a 3-pixel ring.
         paint.setStrokeWidth(this.strokeWidth / this.zoomScale);
         Unit unit = Unit.INSTANCE;
         canvas.drawCircle(this.lastTouch.x, this.lastTouch.y, radius, paint);
      }

   }

   public final BrushMode getBrushMode() {
      return this.brushMode;
   }

   public final void setBrushMode(BrushMode brushMode) {
      this.brushMode = brushMode;
   }

   public final Bitmap getMaskBitmap() {
      return this.maskBitmap;
   }

   public final void setMaskBitmap(Bitmap value) {
      // Redraws so the new mask takes effect at once.
      this.maskBitmap = value;
      this.invalidate();
   }

   public final Function2<Stack<BrushStroke>, Stack<BrushStroke>, Unit> getOnBrushChange() {
      return (Function2<Stack<BrushStroke>, Stack<BrushStroke>, Unit>) (Function2) this.onBrushChange;
   }

   public final void setOnBrushChange(Function2<? super Stack<BrushStroke>, ? super Stack<BrushStroke>, Unit> listener) {
      this.onBrushChange = listener;
   }
}
