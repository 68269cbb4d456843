/*
 * Maps adapter positions to selection keys and back, using each model's uniqueData in the
 * adapter's current list. SCOPE_MAPPED lets the tracker map any position, not just visible ones.
 */
package io.github.galmelia.ucore.views.recycler.tracker

import androidx.recyclerview.selection.ItemKeyProvider as SelectionItemKeyProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.views.recycler.adapter.AbstractSelectionAdapter
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder

class ItemKeyProvider<VB : ViewBinding, M : BaseAdapterModel<U>, VH: BaseSelectionViewHolder<M, U>, U : Any>(
    private val adapter: AbstractSelectionAdapter<VB, M, VH, U>,
) : SelectionItemKeyProvider<U>(SelectionItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int): U {
        return adapter.currentList[position].uniqueData()
    }

    override fun getPosition(key: U): Int {
        // This is a linear scan, so its cost grows with the list. The first model whose key equals
        // the given one wins, and an unknown key gives NO_POSITION.
        adapter.currentList.forEachIndexed { index, model ->
            if (model.uniqueData() == key)
                return index
        }
        return RecyclerView.NO_POSITION
    }
}
