/*
 * Draws a tinted rectangle behind the button's text and animates it over 600 ms when a download
 * starts. The button stays disabled until the animation ends.
 */
package ixvelio.app.remove.customview

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ProgressUpdateListener

/**
 * The download button: startDownload slides a bar of [percent]% of the width across the button
 * (ProgressUpdateListener moves [rect]), then hands on to the listener.
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var progress = 0f
    /**
     * The bar's share of the view width, as a percentage: 25 on a 400 px view gives a 100 px bar.
     */
    var percent = 25f
    val rect = RectF()
    private val paint = Paint().apply { color = 0x5533AAFF }

    fun startDownload(listener: Runnable) {
        // Disabled, so a second tap cannot start another run before onAnimationEnd.
        isEnabled = false
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener(ProgressUpdateListener(this@ProgressView))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rect.setEmpty()
                    isEnabled = true
                    invalidate()
                    listener.run()
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // The bar is drawn before super, so the text stays on top of it.
        canvas.drawRect(rect, paint)
        super.onDraw(canvas)
    }
}
