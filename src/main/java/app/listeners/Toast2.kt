/*
 * Shows a TextView toast in a view group and reports its lifecycle through optional event keys.
 * show reads the Builder's fields when it runs, adds the view and fires the launch event.
 * Whichever of a tap or the timer comes first then removes the view and fires its own event.
 */
package app.listeners

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.events.ToastEventKey

/**
 * The app's in-screen toast: a message with an icon at the top of [show]'s parent (the activity's
 * content when none is given). It logs launchEvent when shown, tapCloseEvent when tapped away, and
 * autoDismissEvent when it closes by itself after a few seconds. [Builder.type] picks the colour:
 * 2 warning, 3 information, 4 success.
 */
class Toast2(private val builder: Builder) {

    class Builder {
        @JvmField var type: Int = 0
        @JvmField var message: String = ""
        @JvmField var iconRes: Int = 0
        @JvmField var launchEvent: ToastEventKey? = null
        @JvmField var autoDismissEvent: ToastEventKey? = null
        @JvmField var tapCloseEvent: ToastEventKey? = null

        /**
         * These three properties have no storage of their own: writing eventKey or launchEvent
         * changes the same field.
         */
        var eventKey: ToastEventKey?
            get() = launchEvent
            set(value) { launchEvent = value }
        var dismissEventKey: ToastEventKey?
            get() = autoDismissEvent
            set(value) { autoDismissEvent = value }
        var closeEventKey: ToastEventKey?
            get() = tapCloseEvent
            set(value) { tapCloseEvent = value }
    }

    fun show(activity: Activity, parent: ViewGroup?) {
        // With no parent and no content view, the method returns before adding anything, so no
        // event fires.
        val container = parent ?: activity.findViewById(android.R.id.content) ?: return
        val view = TextView(activity).apply {
            text = builder.message
            setTextColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            compoundDrawablePadding = 16
            if (builder.iconRes != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(builder.iconRes, 0, 0, 0)
            setBackgroundColor(
                when (builder.type) {
                    2 -> Color.parseColor("#FFE65100")
                    3 -> Color.parseColor("#FF1565C0")
                    4 -> Color.parseColor("#FF2E7D32")
                    else -> Color.parseColor("#FF424242")
                }
            )
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
        )
        // Shared by the tap and timer paths so that only the first close acts. A tap at one second
        // removes the view and fires tapCloseEvent; the timer at three seconds then finds closed
        // set and fires nothing.
        var closed = false
        val close = { event: ToastEventKey? ->
            if (!closed) {
                closed = true
                container.removeView(view)
                event?.fire()
            }
        }
        view.setOnClickListener { close(builder.tapCloseEvent) }
        container.addView(view, params)
        builder.launchEvent?.fire()
        // Always posted on the main looper and never cancelled, so it holds the view until it
        // runs.
        Handler(Looper.getMainLooper()).postDelayed({ close(builder.autoDismissEvent) }, 3000L)
    }
}
