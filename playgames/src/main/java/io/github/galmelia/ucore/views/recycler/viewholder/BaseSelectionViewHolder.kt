/*
 * A view holder that shows its own selected state and supplies selection details for its item.
 */
package io.github.galmelia.ucore.views.recycler.viewholder

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

abstract class BaseSelectionViewHolder<M : BaseAdapterModel<U>, U : Any>(
    val singleTapToActivate: Boolean,
    itemView: View
) : BaseViewHolder<M>(itemView) {

    abstract fun bindSelection(isSelected: Boolean)

    val itemDetails: ItemDetailsLookup.ItemDetails<U>
        get() = object : ItemDetailsLookup.ItemDetails<U>() {

            override fun getPosition() = adapterPosition

            // The key comes from the model that provideItem returns for the holder's current
            // adapter position.
            override fun getSelectionKey() = provideItem(position).uniqueData()

            // When singleTapToActivate is true, every touch is in the hotspot, so a single tap
            // selects.
            override fun inSelectionHotspot(e: MotionEvent) = singleTapToActivate
        }

    abstract fun provideItem(position: Int): M
}
