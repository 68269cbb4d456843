/*
 * The language picker's list: a header row and one row per language, keyed by the language code.
 * Exactly one language is selected at a time: a tap on another language moves the selection there,
 * a tap on the selected one or on the header changes nothing. The row shows its flag, its name in
 * that language and a radio button for the selection.
 */
package io.github.galmelia.playgames.ui.bottomsheet.language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.StorageStrategy
import androidx.viewbinding.ViewBinding
import io.github.galmelia.playgames.databinding.AdapterLanguageBinding
import io.github.galmelia.playgames.databinding.AdapterLanguageHeaderBinding
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageAdapterItem
import io.github.galmelia.ucore.views.recycler.adapter.AbstractSelectionAdapter
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder

class LanguagePickerAdapter :
    AbstractSelectionAdapter<ViewBinding, LanguageAdapterItem, BaseSelectionViewHolder<LanguageAdapterItem, String>, String>() {

    override val storageStrategy: StorageStrategy<String> = StorageStrategy.createStringStorage()

    override fun inflateLayout(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LanguageAdapterItem.VIEW_TYPE_HEADER -> AdapterLanguageHeaderBinding.inflate(inflater, parent, false)
            else -> AdapterLanguageBinding.inflate(inflater, parent, false)
        }
    }

    override fun createViewHolder(
        binding: ViewBinding,
        viewType: Int
    ): BaseSelectionViewHolder<LanguageAdapterItem, String> = when (binding) {
        is AdapterLanguageHeaderBinding -> HeaderViewHolder(binding)
        is AdapterLanguageBinding -> LanguageViewHolder(binding)
        else -> throw IllegalArgumentException("Unknown binding ${binding::class.java.name}")
    }

    override fun getKeyPosition(position: Int): String = getItem(position).uniqueData()

    override fun canSetStateForKey(key: String, nextState: Boolean) = true

    override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true

    /** A tap beside the rows keeps the selection: one language is always chosen. */
    override fun canClearWhenTouchOutside() = false

    override fun generateOutsideSelectionKey(): String = OUTSIDE_KEY

    override fun canSelectMultiple() = false

    override fun maxSelectionCount() = 1

    override fun minSelectionCount() = 1

    /** Every holder must be a selection holder, since the tracker asks each touched row for its key. */
    inner class HeaderViewHolder(private val binding: AdapterLanguageHeaderBinding) :
        BaseSelectionViewHolder<LanguageAdapterItem, String>(true, binding.root) {

        override fun bind(data: LanguageAdapterItem, position: Int) {
            binding.header.setText((data as LanguageAdapterItem.Header).textRes)
        }

        override fun bindSelection(isSelected: Boolean) = Unit

        override fun provideItem(position: Int): LanguageAdapterItem = getItem(position)
    }

    inner class LanguageViewHolder(private val binding: AdapterLanguageBinding) :
        BaseSelectionViewHolder<LanguageAdapterItem, String>(true, binding.root) {

        override fun bind(data: LanguageAdapterItem, position: Int) {
            val language = (data as LanguageAdapterItem.LanguageItem).item
            binding.icon.setImageResource(language.flagRes)
            binding.language.setText(language.nameRes)
        }

        override fun bindSelection(isSelected: Boolean) {
            binding.radioButton.isChecked = isSelected
        }

        override fun provideItem(position: Int): LanguageAdapterItem = getItem(position)
    }

    private companion object {
        /** The key a touch beside the rows reports; no row has it, so it is never selected. */
        const val OUTSIDE_KEY = "outside"
    }
}
