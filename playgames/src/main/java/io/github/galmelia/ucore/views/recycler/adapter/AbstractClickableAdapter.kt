/*
 * Adapter base that wraps each newly created view holder so its clicks reach an optional listener
 * along with the clicked model.
 */
package io.github.galmelia.ucore.views.recycler.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.util.extensions.listenClick
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel
import io.github.galmelia.ucore.views.recycler.viewholder.BaseViewHolder

abstract class AbstractClickableAdapter<VB : ViewBinding, M : BaseAdapterModel<U>, VH : BaseViewHolder<M>, U> :
    AbstractAdapter<VB, M, VH, U>() {

    var itemClickListener: OnItemClickListener<M>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createViewHolder(
            inflateLayout(parent, viewType),
            viewType
        ).listenClick { position, clickType ->
            itemClickListener?.onItemClick(getItem(position), position, clickType)
        }
    }

    interface OnItemClickListener<M> {
        fun onItemClick(
            data: M,
            position: Int,
            viewType: Int
        )

        fun onExpand() {}
    }
}
