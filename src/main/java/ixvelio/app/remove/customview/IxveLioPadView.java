/*
 * A zoomable editing pad that stacks the current image, the first image it received and a
 * SnapDrawingView inside a ZoomLayout limited to 1x–4x. Callers push bitmaps through
 * setImageBitmap. The first call also stores the bitmap as the original and later maps image
 * bounds onto the drawing view; later calls only reset the drawing view's mask. onTouch turns
 * screen points into content points using pan and zoom, then either feeds brush points to the
 * drawing view or toggles selection of detected objects on a tap. mode, downX, downY and
 * skipNextTouch carry state between touch events, so one gesture's DOWN, MOVE, POINTER and UP
 * events must arrive in order.
 */
package ixvelio.app.remove.customview;

import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomLayout;

import viewutils.ImageBoundsHelper;
import app.helper.ViewBindingHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.core.view.ViewCompat;

import com.removebg.app.R;

import app.listeners.BrushBitmapJob;
import listeners.EditBackgroundUiModel;
import listeners.EditBackgroundViewModel;
import listeners.PadTouchListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import app.binding.PadLayoutBinding;

import ixvelio.app.remove.network.model.DetectObjectModel;

import tasks.ViewRunnable;

import androidx.core.view.ViewKt;

public final class IxveLioPadView extends ZoomLayout {
    public final String tag = "IxveLioPadView";
    public PadLayoutBinding binding;
    /**
     * Gesture state: TOUCH after the first finger goes down, DRAG once a second finger joins, NONE
     * after a secondary finger lifts. Only TOUCH lets MOVE events draw.
     */
    public Mode mode = Mode.NONE;
    /**
     * Screen position of the last DOWN event. setMode resets both values to 0, so after a second
     * finger joins they no longer hold the first touch point.
     */
    public float downY = 0f;
    public float downX = 0f;
    public static final int NO_VALUE = 0;
    public MiniMapImageView miniMapView;
    /**
     * Only BRUSH draws. With any other tool, an UP close to the DOWN point acts as a tap that
     * toggles object selection.
     */
    public EditToolsView.EditMode brushTool = EditToolsView.EditMode.BRUSH;
    public Function0<Unit> onBrushChange;
    /**
     * True until the first bitmap arrives. That first bitmap also becomes the original image and
     * schedules the image-to-display mapping.
     */
    public boolean isFirstBitmap = true;
    public Function2<? super String, ? super Boolean, Unit> toggleMaskSelect;
    /**
     * Brush diameter in screen pixels. setBrushSize turns it into a zoom-scaled radius for the
     * drawing view, and the magnifier is given half of it.
     */
    public float brushSize = 70f;

    /**
     * The stored down point is reset along with the mode, so callers set downX and downY after
     * calling this, never before.
     */
    private void setMode(Mode mode) {
        this.mode = mode;
        downY = 0f;
        downX = 0f;
    }
    /**
     * Set when a secondary finger lifts, so the UP that ends the gesture adds no brush point.
     * Every UP clears it again.
     */
    public boolean skipNextTouch = false;

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Zoom is clamped to 1x–4x. With one-finger scrolling off, a single finger does not pan
        // the content, and fling is disabled.
        setMinZoom(1f);
        setMaxZoom(4f);
        setOverScrollHorizontal(true);
        setOverScrollVertical(true);
        setOverPinchable(true);
        setAllowFlingInOverscroll(true);
        setFlingEnabled(false);
        setOneFingerScrollEnabled(false);
        setOnTouchListener(new PadTouchListener(this));
        // The layout is inflated without attaching it and then added by hand, so it becomes the
        // zoom layout's content child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.snap_edit_pad_view, this, false);
        addView(view);
        // id is updated before each lookup, so if a child is missing the exception below names the
        // first one that was not found.
        int id = R.id.imgMain;
        ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.imgOriginal;
            ImageView imageView2 = (ImageView) ViewBindingHelper.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.vIxveLio;
                SnapDrawingView viewById = (SnapDrawingView) ViewBindingHelper.findChildViewById(view, id);
                if (viewById != null) {
                    binding = new PadLayoutBinding((FrameLayout) view, imageView, imageView2, viewById);
                    // The drawing view's mask-toggle and brush-change callbacks are objects that
                    // hold a reference to this pad.
                    viewById.setToggleMaskSelect(new EditBackgroundUiModel(this));
                    PadLayoutBinding padLayoutBinding = binding;
                    if (padLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
                    EditBackgroundViewModel brushChangeCallback = new EditBackgroundViewModel(this);
                    snapDrawingView.setOnBrushChange(brushChangeCallback);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the constructor then fails
        // instead of leaving binding unset.
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Thiết lập ảnh chính
     */
    public final void setImageBitmap(Bitmap bitmap) {
        // The first bitmap goes to both the main and the original image view and schedules the
        // position task. Every later bitmap only replaces the main image and resets the drawing
        // view's mask, keeping the existing image-to-display matrix.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        PadLayoutBinding padLayoutBinding = binding;
        if (padLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) padLayoutBinding.imgMain).setImageBitmap(bitmap);
        if (isFirstBitmap) {
            PadLayoutBinding padLayoutBinding2 = binding;
            if (padLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) padLayoutBinding2.imgOriginal).setImageBitmap(bitmap);
            isFirstBitmap = false;
            PadLayoutBinding padLayoutBinding3 = binding;
            if (padLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imgMain = (ImageView) padLayoutBinding3.imgMain;
            Intrinsics.checkNotNullExpressionValue(imgMain, "binding.imgMain");
            // The task runs once, 300 ms after posting on the main image view. It reads the
            // drawable bounds and the displayed rect at that moment.
            SetImagePositionTask task = new SetImagePositionTask();
            ViewKt.postDelayed(imgMain, 300L, task);
        } else {
            PadLayoutBinding padLayoutBinding4 = binding;
            if (padLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding4.vIxveLio;
            // The cached mask and overlay are dropped before refreshMask, and invalidate redraws
            // the view.
            snapDrawingView.maskCache = null;
            snapDrawingView.maskOverlay = null;
            snapDrawingView.refreshMask();
            snapDrawingView.invalidate();
        }
    }

    /**
     * Removes every stroke together with the undo history, so nothing cleared here can be redone
     * afterwards.
     */
    public final void clearAll() {
        PadLayoutBinding padLayoutBinding = binding;
        if (padLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
        snapDrawingView.paths.clear();
        snapDrawingView.undonePaths.clear();
        snapDrawingView.invalidate();
    }

    /**
     * When strokes exist, the coroutine runs in the lifecycle scope of the drawing view's tree
     * owner, and a BrushBitmapJob gets the drawing view and the callback. The callback therefore
     * runs after this method returns, while in the no-stroke case it runs immediately.
     */
    public final void requestMaskBitmap(Function1<? super Bitmap, Unit> function1) {
        PadLayoutBinding padLayoutBinding = binding;
        if (padLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
        // Chưa vẽ gì thì trả về null, ngược lại tạo bitmap mask trong coroutine
        if (snapDrawingView.paths.isEmpty()) {
            function1.invoke(null);
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ViewTreeLifecycleOwner.get(snapDrawingView)), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new BrushBitmapJob(snapDrawingView, function1).run(continuation));
        }
    }

    /**
     * Thiết lập kích thước bút vẽ
     */
    public final void setBrushSize(float brushSize) {
        // The radius uses the zoom at the time of the call. For example, a size of 70 at zoom 2
        // gives a radius of 70 / 2 / 2 = 17.5 content pixels.
        this.brushSize = brushSize;
        PadLayoutBinding padLayoutBinding = binding;
        if (padLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
        ZoomEngine engine = getEngine();

        float zoom = engine.getZoom();
        snapDrawingView.brushRadius = (brushSize / zoom) / 2;
    }

    /**
     * Set màn hình thu nhỏ (mini map)
     */
    public final void setMiniMapView(MiniMapImageView miniMapImageView) {
        // The mini map starts hidden (8 is View.GONE). If it is already laid out with no layout
        // pending, it is hidden now; otherwise a one-shot listener hides it after its next layout.
        Intrinsics.checkNotNullParameter(miniMapImageView, "miniMapImageView");
        miniMapView = miniMapImageView;
        if (ViewCompat.isLaidOut(miniMapImageView) && !miniMapImageView.isLayoutRequested()) {
            miniMapImageView.setVisibility(8);
        } else {
            miniMapImageView.addOnLayoutChangeListener(new MiniMapHideListener(miniMapImageView));
        }
    }

    /**
     * Thiết lập hàm callback khi bút vẽ thay đổi
     */
    public final void setOnBrushChange(Function0<Unit> function0) {
        onBrushChange = function0;
    }

    public final Function0<Unit> getOnBrushChange() {
        return onBrushChange;
    }

    public final List<String> getSelectedIds() {
        PadLayoutBinding padLayoutBinding = binding;
        if (padLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
        return snapDrawingView.getMaskSelectedIds();
    }

    /**
     * Keeps the detected objects whose mask id is selected, then maps each to its type, in
     * detection order. For example, objects (m1, person) and (m2, car) with only m2 selected give
     * ["car"]; two selected objects of one type list that type twice.
     */
    public final List<String> getSelectedObjectTypes() {
        PadLayoutBinding padLayoutBinding = binding;
        if (padLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
        ArrayList arrayList = snapDrawingView.detectedObjects;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (snapDrawingView.selectedMaskIds.contains(((DetectObjectModel) next).getMaskId())) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            arrayList3.add(((DetectObjectModel) it2.next()).getType());
        }
        return arrayList3;
    }

    /**
     * Unchecked cast of the stored wildcard-typed callback; it may be null if none was set.
     */
    public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return (Function2<String, Boolean, Unit>) toggleMaskSelect;
    }

    /**
     * Callback khi chọn/bỏ chọn mask
     */
    public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> function2) {
        this.toggleMaskSelect = function2;
    }

    /**
     * Mode 0 is UNSPECIFIED, so a wrap_content parent or a scrolling parent fails here. The pad
     * takes the full spec size, and children are measured with AT_MOST (Integer.MIN_VALUE holds
     * exactly that mode's bits), which lets them be smaller.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 0 || View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            throw new RuntimeException(this.tag + " must be used with fixed dimensions (e.g. match_parent)");
        }
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(specWidth, specHeight);
        measureChildren(View.MeasureSpec.makeMeasureSpec(specWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(specHeight, Integer.MIN_VALUE));
    }

    /**
     * Khi có bitmap mới, cập nhật lại vị trí ảnh cho view vẽ
     */
    final class SetImagePositionTask extends Lambda implements Function0 {
        SetImagePositionTask() { super(0); }

        /**
         * Uses the drawable's own bounds as the image rect and the helper's on-screen rect at the
         * current zoom as the display rect. The matrix built from them maps image coordinates into
         * the drawing view.
         */
        @Override
        public final Object invoke() {
            PadLayoutBinding padLayoutBinding = binding;
            if (padLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
            ImageView imgMain = (ImageView) padLayoutBinding.imgMain;
            Intrinsics.checkNotNullExpressionValue(imgMain, "binding.imgMain");

            RectF imageRect = new RectF();
            imageRect.set(imgMain.getDrawable().getBounds());

            PadLayoutBinding padLayoutBinding2 = binding;
            if (padLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imgMain2 = (ImageView) padLayoutBinding2.imgMain;
            Intrinsics.checkNotNullExpressionValue(imgMain2, "binding.imgMain");

            final RectF realRect = ImageBoundsHelper.getDisplayedRect(imgMain2, getEngine().getZoom());

            snapDrawingView.imageRect = imageRect;
            snapDrawingView.displayRect = realRect;
            // CENTER keeps the aspect ratio and centres the image. For example, a 1000x500 image
            // mapped into 800x800 scales by 0.8 and lands at y 200–600.
            snapDrawingView.imageMatrix.setRectToRect(imageRect, realRect, Matrix.ScaleToFit.CENTER);
            snapDrawingView.refreshMask();
            String logTag = snapDrawingView.logTag;
            String message = "setSnapImagePosition " + imageRect + " " + realRect;
            Timber.tag(logTag).d(message);
            return Unit.INSTANCE;
        }
    }

    /**
     * Hàm xử lý sự kiện chạm
     */
    public static void onTouch(IxveLioPadView view, MotionEvent event) {
        EditToolsView.EditMode brushTool = EditToolsView.EditMode.BRUSH;
        Mode mode = Mode.TOUCH;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // 0: DOWN, 1: UP, 2: MOVE, 5: POINTER_DOWN, 6: POINTER_UP
        int action = event.getAction() & 0xff;
        if (action == 0) {
            view.setMode(mode);
            view.downX = event.getX();
            view.downY = event.getY();
        } else if (action != 1) {
            if (action == 2) {
                // MOVE draws only during a one-finger TOUCH gesture with the brush tool. A DRAG or
                // NONE mode set by a second finger stops drawing for the rest of the gesture.
                if (view.mode != mode || view.brushTool != brushTool) {
                    return;
                }
                float dx = Math.abs(event.getX() - view.downX);
                float dy = Math.abs(event.getY() - view.downY);
                // Nothing is drawn until the finger has moved more than 20 px on either axis from
                // the DOWN point. Since downX and downY are not updated, every later MOVE in the
                // gesture then adds a point.
                if (dx > 20.0F || dy > 20.0F) {
                    float imageX1 = event.getX();
                    float translateX1 = view.getPanX();
                    // Screen to content: (x − zoom·pan) / zoom = x / zoom − pan. For example, x
                    // 500 at zoom 2 with panX −100 gives (500 + 200) / 2 = 350.
                    float realX = (imageX1 - view.getRealZoom() * translateX1) / view.getRealZoom();
                    float imageX2 = event.getY();
                    float translateY = view.getPanY();
                    float realY = (imageX2 - view.getRealZoom() * translateY) / view.getRealZoom();
                    PadLayoutBinding padLayoutBinding = view.binding;
                    if (padLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView = (SnapDrawingView) padLayoutBinding.vIxveLio;
                    snapDrawingView.addPoint(realX, realY);
                    MiniMapImageView miniMapImageView = view.miniMapView;
                    if (miniMapImageView != null) {
                        // The magnifier gets the raw screen point and half the brush size, not the
                        // content point.
                        miniMapImageView.showMagnifier(view, event.getX(), event.getY(), view.brushSize / 2, true);
                    }
                }
            } else if (action == 5) {
                view.setMode(Mode.DRAG);
            } else if (action == 6) {
                view.setMode(Mode.NONE);
                view.skipNextTouch = true;
            }
        } else {
            // UP converts the release point with the same pan and zoom formula used for MOVE.
            float eventX = event.getX();
            float eventY = event.getY();
            float panX = view.getPanX();
            float realX2 = (eventX - view.getRealZoom() * panX) / view.getRealZoom();
            float panY = view.getPanY();
            float realY2 = (eventY - view.getRealZoom() * panY) / view.getRealZoom();
            if (view.brushTool != brushTool) {
                float startX = view.downX;
                float translateY1 = view.downY;
                float deltaX = Math.abs(startX - eventX);
                float deltaY = Math.abs(translateY1 - eventY);
                // Chạm ngắn: chọn/bỏ chọn object tại điểm chạm
                boolean isTap = !(deltaX > 200.0F) && !(deltaY > 200.0F);
                // A release within 200 px of the DOWN point on both axes counts as a tap. Longer
                // moves fall through to the brush branch and the common reset below.
                if (isTap) {
                    PadLayoutBinding padLayoutBinding2 = view.binding;
                    if (padLayoutBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView drawingView = (SnapDrawingView) padLayoutBinding2.vIxveLio;
                    // Only visible objects (mask id not hidden) whose rect contains the content
                    // point are hit. Objects are checked in detectedObjects order.
                    if (drawingView.selectEnabled) {
                        for (DetectObjectModel detectObjectModel : drawingView.detectedObjects) {
                            boolean contains = !drawingView.hiddenMaskIds.contains(detectObjectModel.getMaskId());
                            if (contains) {
                                RectF rectF = detectObjectModel.getRectF();
                                PointF point = new PointF(realX2, realY2);
                                boolean contains2 = rectF.contains(point.x, point.y);
                                if (contains2) {
                                    // The mask id is removed if already selected and added
                                    // otherwise, and onMaskToggle, when set, is told the new
                                    // state.
                                    if (drawingView.selectedMaskIds.contains(detectObjectModel.getMaskId())) {
                                        ArrayList arrayList = drawingView.selectedMaskIds;
                                        arrayList.remove(detectObjectModel.getMaskId());
                                        Function2<? super String, ? super Boolean, Unit> function2 = drawingView.onMaskToggle;
                                        if (function2 != null) {
                                            function2.invoke(detectObjectModel.getMaskId(), Boolean.FALSE);
                                        }
                                    } else {
                                        ArrayList arrayList2 = drawingView.selectedMaskIds;
                                        arrayList2.add(detectObjectModel.getMaskId());
                                        Function2<? super String, ? super Boolean, Unit> callback = drawingView.onMaskToggle;
                                        if (callback != null) {
                                            callback.invoke(detectObjectModel.getMaskId(), Boolean.TRUE);
                                        }
                                    }
                                    drawingView.invalidate();
                                    // Only the first matching object is toggled, so overlapping
                                    // rects never toggle two objects with one tap.
                                    break;
                                }
                            }
                        }
                    }
                    // The tap path repeats the end-of-stroke reset and returns early, so it never
                    // adds a brush point.
                    view.performClick();
                    PadLayoutBinding padLayoutBinding3 = view.binding;
                    if (padLayoutBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView2 = (SnapDrawingView) padLayoutBinding3.vIxveLio;
                    snapDrawingView2.currentPath = null;
                    snapDrawingView2.lastPoint.set(0.0f, 0.0f);
                    view.skipNextTouch = false;
                    MiniMapImageView miniMapImageView2 = view.miniMapView;
                    if (miniMapImageView2 != null) {
                        miniMapImageView2.setVisibility(8);
                    }
                    // The same delayed runnable is posted 300 ms after every UP, on both the tap
                    // path and the common path.
                    long stateCopy = 300;
                    ViewRunnable runnable = new ViewRunnable(1, view);
                    view.postDelayed(runnable, stateCopy);
                    return;
                }
            }
            // The last point is added only with the brush tool and only when no secondary finger
            // lifted during this gesture.
            if (view.brushTool == brushTool && !view.skipNextTouch) {
                PadLayoutBinding padLayoutBinding4 = view.binding;
                if (padLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView3 = (SnapDrawingView) padLayoutBinding4.vIxveLio;
                snapDrawingView3.addPoint(realX2, realY2);
            }
            PadLayoutBinding padLayoutBinding5 = view.binding;
            if (padLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SnapDrawingView snapDrawingView4 = (SnapDrawingView) padLayoutBinding5.vIxveLio;
            // Clearing currentPath and lastPoint ends the stroke, so the next gesture starts a new
            // path.
            snapDrawingView4.currentPath = null;
            snapDrawingView4.lastPoint.set(0.0f, 0.0f);
            view.skipNextTouch = false;
            MiniMapImageView miniMapImageView3 = view.miniMapView;
            if (miniMapImageView3 != null) {
                miniMapImageView3.setVisibility(8);
            }
            long stateCopy = 300;
            ViewRunnable runnable = new ViewRunnable(1, view);
            view.postDelayed(runnable, stateCopy);
        }
    }

    public enum Mode {
        NONE, TOUCH, DRAG, ZOOM;
    }
}
