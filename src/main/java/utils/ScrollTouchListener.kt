package utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Set on the style pager's inner list: while a page is dragged, the parents may not take the
 * gesture over, so the pager and the nested style grids scroll one at a time.
 */
class ScrollTouchListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            rv.stopScroll()
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recyclerView.parent?.requestDisallowInterceptTouchEvent(newState == RecyclerView.SCROLL_STATE_DRAGGING)
    }
}
