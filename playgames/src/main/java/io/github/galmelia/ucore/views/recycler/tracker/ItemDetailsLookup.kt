/*
 * Tells the selection library which item lies under a touch. It finds the child view at the event
 * point and takes that view holder's details. A touch on empty space gives null when
 * canClearWhenTouchOutside is set. Otherwise it gives an Outside entry keyed by
 * outsideSelectionKey.
 */
package io.github.galmelia.ucore.views.recycler.tracker

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup as SelectionItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder

class ItemDetailsLookup<VB : ViewBinding, M : BaseAdapterModel<U>, U : Any>(
    private val recyclerView: RecyclerView,
    private val canClearWhenTouchOutside: Boolean,
    private val outsideSelectionKey: U?
) : SelectionItemDetailsLookup<U>() {

    override fun getItemDetails(event: MotionEvent): SelectionItemDetailsLookup.ItemDetails<U>? {
        val downView = recyclerView.findChildViewUnder(event.x, event.y)
        return if (canClearWhenTouchOutside && downView == null) {
            null
        } else {
            (
                    downView?.let {
                        // Every child view holder is cast to BaseSelectionViewHolder, so the
                        // adapter must create only that kind.
                        recyclerView.getChildViewHolder(it) as BaseSelectionViewHolder<M, U>
                    }
                        ?.itemDetails
                        ?: Outside()
                    )
        }
    }

    // Details reported for touches that land outside of any item
    inner class Outside : SelectionItemDetailsLookup.ItemDetails<U>() {
        /**
         * Int.MAX_VALUE lies past any real adapter position.
         */
        override fun getPosition() = Int.MAX_VALUE

        override fun getSelectionKey() = outsideSelectionKey
    }
}
