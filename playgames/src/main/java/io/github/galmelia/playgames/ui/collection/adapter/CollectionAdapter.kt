/*
 * Binds a multi-select grid of collection items with two cell layouts: view type 0 is a full-pack
 * tile and view type 1 is a simple pack card. Selection keys are each item's uniqueData string,
 * held in String storage. Any number of items, up to the current item count, may be selected. Only
 * items with isAvailable set can change selection state, and a touch outside the list does not
 * clear the selection. getSpanSize gives FullPack items two grid spans and every other item one.
 */
package io.github.galmelia.playgames.ui.collection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.StorageStrategy
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.AdapterCollectionBinding
import io.github.galmelia.playgames.databinding.AdapterCollectionFullPackBinding
import io.github.galmelia.playgames.ui.collection.model.CollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.model.SpyProduct
import io.github.galmelia.playgames.ui.collection.model.generateDescription
import io.github.galmelia.playgames.utils.setRoundedCorners
import io.github.galmelia.ucore.views.recycler.adapter.AbstractSelectionAdapter
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder

class CollectionAdapter : AbstractSelectionAdapter<
        ViewBinding,
        CollectionAdapterItem,
        BaseSelectionViewHolder<CollectionAdapterItem, String>,
        String>() {
    /**
     * Keys are Strings, so the selection library needs String storage to save and restore the keys
     * that getKeyPosition produces.
     */
    override val storageStrategy: StorageStrategy<String> = StorageStrategy.createStringStorage()

    /**
     * The cap follows the current list size, so with 6 items all 6 can be selected.
     */
    override fun maxSelectionCount(): Int = itemCount

    override fun minSelectionCount(): Int {
        return 1
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }

    /**
     * If two items return the same uniqueData, they share one selection key and select together.
     */
    override fun getKeyPosition(position: Int): String {
        val item = getItem(position)
        return item.uniqueData()
    }

    /**
     * This fixed key must differ from every item's uniqueData; otherwise that item would collide
     * with the outside-selection key.
     */
    override fun generateOutsideSelectionKey(): String {
        return "OUTSIDE_COLLECTION_SELECTION_KEY"
    }

    override fun canClearWhenTouchOutside(): Boolean = false

    /**
     * A key with no matching item makes getItemByKey return null, and `== true` turns that null
     * into false, so the change is refused. An unavailable item is refused the same way.
     */
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return getItemByKey(key)?.isAvailable == true
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return getItem(position)?.isAvailable == true
    }

    /**
     * The view-type numbers here must match those in createViewHolder. Any value other than 0 or 1
     * throws.
     */
    override fun inflateLayout(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> AdapterCollectionFullPackBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            1 -> AdapterCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun createViewHolder(
        binding: ViewBinding, viewType: Int
    ): BaseSelectionViewHolder<CollectionAdapterItem, String> {
        return when (viewType) {
            // The cast depends on inflateLayout having built the binding for the same viewType; a
            // mismatch would throw ClassCastException.
            0 -> FullPackViewHolder(binding as AdapterCollectionFullPackBinding)
            1 -> SimpleViewHolder(binding as AdapterCollectionBinding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * In a grid with a span count of 2, a FullPack item fills a whole row, while other items sit
     * two to a row.
     */
    fun getSpanSize(position: Int): Int {
        val item = getItem(position)
        return when (item.spyProduct) {
            SpyProduct.FullPack -> 2
            else -> 1
        }
    }

    inner class SimpleViewHolder(
        private val binding: AdapterCollectionBinding
    ) : BaseSelectionViewHolder<CollectionAdapterItem, String>(true, binding.root) {

        override fun provideItem(position: Int): CollectionAdapterItem {
            return getItem(position)
        }

        override fun bind(data: CollectionAdapterItem, position: Int) {
            // This holder expects only Pack items; any other CollectionAdapterItem subtype fails
            // this cast at bind time.
            val pack = data as CollectionAdapterItem.Pack
            val uiPack = pack.data
            val context = binding.root.context

            binding.name.text = uiPack.header
            binding.selectionsText.text = uiPack.generateDescription(context)
            // The when is used as an expression, so it must cover every Tag value; adding a Tag
            // needs a new branch with its label and background.
            val (tag, tagRes) = when (uiPack.spyProduct.tag) {
                SpyProduct.Tag.FREE -> R.string.tag_free to R.drawable.tag_white_20
                SpyProduct.Tag.NEW -> R.string.tag_new to R.drawable.tag_primary
                SpyProduct.Tag.GIFT -> R.string.tag_gift to R.drawable.tag_orange
            }
            binding.tag.setText(tag)
            binding.tag.setBackgroundResource(tagRes)

            // Glide loads the image resource asynchronously into the image view, so a recycled
            // cell is repointed to this item's picture.
            Glide.with(context)
                .load(uiPack.isometricRes)
                .into(binding.image)
        }

        /**
         * The checkbox and both background drawables switch together, so the top and bottom parts
         * of the cell always show the same selection state.
         */
        override fun bindSelection(isSelected: Boolean) {
            binding.checkbox.isChecked = isSelected
            when {
                isSelected -> {
                    binding.image.setBackgroundResource(R.drawable.collection_top_cell_background_selected)
                    binding.bottomFrame.setBackgroundResource(R.drawable.collection_bottom_cell_background_selected)
                }
                else -> {
                    binding.image.setBackgroundResource(R.drawable.collection_top_cell_background)
                    binding.bottomFrame.setBackgroundResource(R.drawable.collection_bottom_cell_background)
                }
            }
        }
    }

    inner class FullPackViewHolder(
        private val binding: AdapterCollectionFullPackBinding
    ) : BaseSelectionViewHolder<CollectionAdapterItem, String>(true, binding.root) {

        override fun provideItem(position: Int): CollectionAdapterItem {
            return getItem(position)
        }

        override fun bind(data: CollectionAdapterItem, position: Int) {
            // This holder does not use the item data; it only rounds the frame's corners. Because
            // bindSelection is empty, selection is not shown on this cell.
            binding.frame.setRoundedCorners(R.dimen.corners_12)
        }

        override fun bindSelection(isSelected: Boolean) {}
    }
}
