/*
 * Reports the position a SnapHelper settles on whenever it changes: while scrolling, or only when
 * the scroll comes to rest.
 */
package io.github.galmelia.ucore.util.recycler.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.github.galmelia.ucore.util.extensions.getSnapPosition

/**
 * A fun interface, so a lambda can serve as the listener.
 */
fun interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}

class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Behavior,
    private val listener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    /**
     * NOTIFY_ON_SCROLL reports on every scroll step; NOTIFY_ON_SCROLL_STATE_IDLE only once
     * scrolling stops.
     */
    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Last reported position; starting at NO_POSITION means the first real position, such as 0 on
     * the first idle, is reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Other states, such as dragging or settling, report nothing.
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val position = snapHelper.getSnapPosition(recyclerView)
        // Only a change is reported, so many onScrolled calls over one item give a single
        // callback; with positions 2, 2, 3 the listener hears 2 and then 3.
        if (position != snapPosition) {
            snapPosition = position
            listener.onSnapPositionChange(position)
        }
    }
}
