/*
 * Keeps a running vertical offset and the last scroll direction and reports them through the
 * callbacks: each scroll reports the offset, and each touch reports its start, then its end
 * together with the direction seen in between. While a finger moves, the set parent is asked not
 * to intercept touches, and the request is lifted when the touch ends.
 */
package io.github.galmelia.app_ui.flex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that reports its scroll position and touches to [ObservableScrollViewCallbacks],
 * and keeps a parent ([setTouchInterceptionViewGroup]) from taking its touches while it is dragged.
 */
class ObservableRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var callbacks: ObservableScrollViewCallbacks? = null
    private var interceptionGroup: ViewGroup? = null
    /**
     * The sum of every dy since the view was created; a dy of 30 and then -10 gives 20.
     */
    private var scrollY = 0
    private var firstScroll = false
    private var dragging = false
    private var scrollState = ScrollState.STOP

    fun setScrollViewCallbacks(callbacks: ObservableScrollViewCallbacks) {
        this.callbacks = callbacks
    }

    fun setTouchInterceptionViewGroup(viewGroup: ViewGroup) {
        interceptionGroup = viewGroup
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrollY += dy
        // A dy of 0 keeps the previous direction.
        scrollState = if (dy > 0) ScrollState.UP else if (dy < 0) ScrollState.DOWN else scrollState
        callbacks?.onScrollChanged(scrollY, firstScroll, dragging)
        // Only the first scroll after a touch starts is flagged as first.
        firstScroll = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                firstScroll = true
                dragging = true
                scrollState = ScrollState.STOP
                callbacks?.onDownMotionEvent()
            }
            MotionEvent.ACTION_MOVE -> interceptionGroup?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                interceptionGroup?.requestDisallowInterceptTouchEvent(false)
                callbacks?.onUpOrCancelMotionEvent(scrollState)
            }
        }
        // The list still handles every event itself, so scrolling works whether or not callbacks
        // are set.
        return super.onTouchEvent(e)
    }
}
