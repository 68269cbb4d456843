/*
 * A ListAdapter over BaseAdapterModels: items are the same when their uniqueData is equal and
 * unchanged when the models are equal. Subclasses supply the binding and the holder.
 */
package io.github.galmelia.ucore.views.recycler.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel
import io.github.galmelia.ucore.views.recycler.viewholder.BaseViewHolder

abstract class AbstractAdapter<VB : ViewBinding, M : BaseAdapterModel<U>, VH : BaseViewHolder<M>, U> :
    ListAdapter<M, VH>(object : DiffUtil.ItemCallback<M>() {
        override fun areItemsTheSame(oldItem: M, newItem: M) = oldItem.uniqueData() == newItem.uniqueData()

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: M, newItem: M) = oldItem == newItem
    }) {

    abstract fun inflateLayout(parent: ViewGroup, viewType: Int): VB

    abstract fun createViewHolder(binding: VB, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(inflateLayout(parent, viewType), viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType
}
