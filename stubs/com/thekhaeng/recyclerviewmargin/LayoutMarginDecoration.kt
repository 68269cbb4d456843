// Stand-in for recyclerview-margin's LayoutMarginDecoration (com.thekhaeng:recyclerview-margin is
// not on Maven Central): the same margin around every item of a one-column list, without doubling
// it between neighbours. Called members only.
package com.thekhaeng.recyclerviewmargin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LayoutMarginDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(margin, if (first) margin else 0, margin, margin)
    }
}
