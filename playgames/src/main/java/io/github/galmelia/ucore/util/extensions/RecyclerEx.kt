/*
 * RecyclerView helpers for item click and focus callbacks, snap-position tracking, stepping one
 * item back or forward, and matching padding to another view's height. The holder listeners pass
 * the adapter position and view type, and return the holder so calls can be chained. Snap support
 * attaches the SnapHelper and then registers a SnapOnScrollListener built on it. Stepping takes
 * the first visible position as the current item, so it needs a LinearLayoutManager.
 */
package io.github.galmelia.ucore.util.extensions

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import io.github.galmelia.ucore.util.recycler.snap.OnSnapPositionChangeListener
import io.github.galmelia.ucore.util.recycler.snap.SnapOnScrollListener

fun <T : RecyclerView.ViewHolder> T.listenClick(event: (Int, Int) -> Unit): T {
    itemView.setOnClickListener {
        // The position is read at click time, so it reflects moves since binding, and it can be
        // NO_POSITION while updates are pending.
        event(adapterPosition, itemViewType)
    }
    return this
}

fun <T : RecyclerView.ViewHolder> T.listenFocus(event: (Int, Int) -> Unit): T {
    itemView.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            event(adapterPosition, itemViewType)
        }
    }
    return this
}

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener = SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)
    addOnScrollListener(snapOnScrollListener)
}

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // This returns NO_POSITION when no layout manager is set or when the helper finds no view to
    // snap to.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

fun RecyclerView.hasPrevious() = getCurrentItem() > 0

/**
 * With no adapter the result is false; with 5 items, current 3 gives true and current 4 gives
 * false.
 */
fun RecyclerView.hasNext() = adapter?.run { getCurrentItem() < (this@hasNext.adapter?.itemCount ?: 0) - 1 } ?: false

/**
 * Переместить на предыдущий элемент
 */
fun RecyclerView.movePrevious() {
    val current = getCurrentItem()
    if (current > 0) {
        setCurrentItem(current - 1, true)
    }
}

/**
 * Переместить на следующий элемент
 */
fun RecyclerView.moveNext() {
    adapter?.run {
        val current = getCurrentItem()
        if (current < itemCount - 1) {
            setCurrentItem(current + 1, true)
        }
    }
}

private fun RecyclerView.getCurrentItem(): Int {
    // The cast requires a LinearLayoutManager, and any other manager throws; an empty list yields
    // NO_POSITION (-1), so hasPrevious is false.
    return (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
}

private fun RecyclerView.setCurrentItem(position: Int, smooth: Boolean) {
    if (smooth) smoothScrollToPosition(position)
    else scrollToPosition(position)
}

fun RecyclerView.trackPaddings(view: View, top: Boolean = false, bottom: Boolean = false) {
    // This runs after every global layout, and the inequality checks skip setPadding when the
    // padding already matches, so a new layout is not requested each time.
    view.viewTreeObserver.addOnGlobalLayoutListener {
        val height = view.height
        if (bottom && height != paddingBottom) {
            setPadding(paddingStart, paddingTop, paddingEnd, view.height)
        }
        if (top && height != paddingTop) {
            setPadding(paddingStart, view.height, paddingEnd, paddingBottom)
        }
    }
}
