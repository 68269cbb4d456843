/*
 * Gives RecyclerView items even spacing by setting item offsets from the adapter position and the
 * layout manager's orientation and span count. A grid takes both values from GridLayoutManager. A
 * plain list uses one span, and any other layout counts as vertical with one span. Each column
 * gets a share of spaceSize on its cross-axis sides, so every gap between neighbours adds up to
 * spaceSize. includeEdge decides whether the outer edges and the first row also get spaceSize.
 */
package io.github.galmelia.ucore.views.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(
    private val spaceSize: Int,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // An item animating out has no adapter position any more, so its last layout position is
        // used.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
            ?: parent.getChildLayoutPosition(view)

        val layoutManager = parent.layoutManager
        val orientation: Int
        val spanCount: Int

        when (layoutManager) {
            is GridLayoutManager -> {
                orientation = layoutManager.orientation
                spanCount = layoutManager.spanCount
            }
            is LinearLayoutManager -> {
                orientation = layoutManager.orientation
                spanCount = DEFAULT_SPAN_COUNT
            }
            else -> {
                orientation = DEFAULT_ORIENTATION
                spanCount = DEFAULT_SPAN_COUNT
            }
        }

        // The column is the position modulo the span count, so every item counts as one span. With
        // one span, every item is column 0.
        val column = position % spanCount

        if (orientation == DEFAULT_ORIENTATION) {
            // With edges, spaceSize 12 and 3 spans give left/right offsets of 12/4, 8/8 and 4/12.
            // The outer sides get 12 and each inner gap is 4+8=12. Only the first row gets a top
            // offset, and every row gets a bottom one.
            if (includeEdge) {
                outRect.left = startOffset(column, spanCount)
                outRect.right = endOffset(column, spanCount)

                if (position < spanCount) {
                    outRect.top = spaceSize
                }
                outRect.bottom = spaceSize

            } else {
                // Without edges, the same numbers give 0/8, 4/4 and 8/0. Only rows after the first
                // get a top offset.
                outRect.left = startGap(column, spanCount)
                outRect.right = endGap(column, spanCount)

                if (position >= spanCount) {
                    outRect.top = spaceSize
                }
            }
        } else {
            // Horizontal layouts swap the axes: the column shares go on top and bottom, and the
            // row spacing goes on left and right.
            if (includeEdge) {
                outRect.top = startOffset(column, spanCount)
                outRect.bottom = endOffset(column, spanCount)

                if (position < spanCount) {
                    outRect.left = spaceSize
                }
                outRect.right = spaceSize

            } else {
                outRect.top = startGap(column, spanCount)
                outRect.bottom = endGap(column, spanCount)

                if (position >= spanCount) {
                    outRect.left = spaceSize
                }
            }
        }
    }

    // Share the spacing between neighbouring columns so every item gets the same total gap
    private fun endGap(column: Int, spanCount: Int) = spaceSize - (column + 1) * spaceSize / spanCount

    private fun startGap(column: Int, spanCount: Int) = column * spaceSize / spanCount

    private fun endOffset(column: Int, spanCount: Int) = (column + 1) * spaceSize / spanCount

    private fun startOffset(column: Int, spanCount: Int) = spaceSize - column * spaceSize / spanCount

    companion object {
        const val DEFAULT_ORIENTATION = RecyclerView.VERTICAL
        const val DEFAULT_SPAN_COUNT = 1
    }
}
