/*
 * Receives ObservableRecyclerView's running scroll offset and the start and end of each touch.
 */
package io.github.galmelia.app_ui.flex

interface ObservableScrollViewCallbacks {
    fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean)

    fun onDownMotionEvent()

    fun onUpOrCancelMotionEvent(scrollState: ScrollState?)
}
