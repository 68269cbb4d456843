/*
 * The suspects of the current voter: a tap selects one; each voter has one vote, so a second
 * selection is refused (REACHED_MAXIMUM) until the first is taken back.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.vote.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.StorageStrategy
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.AdapterVoteBinding
import io.github.galmelia.playgames.ui.gameplay.steps.vote.model.VoteAdapterItem
import io.github.galmelia.ucore.views.recycler.adapter.AbstractSelectionAdapter
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder

class VoteAdapter : AbstractSelectionAdapter<AdapterVoteBinding, VoteAdapterItem, VoteAdapter.ViewHolder, String>() {

    /**
     * Selection keys are the players' uuid strings, stored as strings when the selection is saved
     * and restored.
     */
    override val storageStrategy: StorageStrategy<String> = StorageStrategy.createStringStorage()

    override fun inflateLayout(parent: ViewGroup, viewType: Int) =
        AdapterVoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(binding: AdapterVoteBinding, viewType: Int) = ViewHolder(binding)

    /**
     * Maps a row position to its key through uniqueData, which is the player's uuid.
     */
    override fun getKeyPosition(position: Int) = getItem(position).uniqueData()

    /**
     * No key or position is ever refused here. The one-vote limit comes only from
     * maxSelectionCount.
     */
    override fun canSetStateForKey(key: String, nextState: Boolean) = true

    override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true

    /**
     * A touch outside the rows clears the selection, which takes the current vote back.
     */
    override fun canClearWhenTouchOutside() = true

    override fun canSelectMultiple() = true

    /**
     * Multiple selection is switched on but capped at one, and minSelectionCount allows zero, so a
     * voter may hold no choice at all.
     */
    override fun maxSelectionCount() = 1

    override fun minSelectionCount() = 0

    inner class ViewHolder(private val binding: AdapterVoteBinding) :
        BaseSelectionViewHolder<VoteAdapterItem, String>(true, binding.root) {

        override fun bind(data: VoteAdapterItem, position: Int) {
            binding.userName.text = data.player.userName
        }

        override fun bindSelection(isSelected: Boolean) {
            // A selected row is pink and the others use the surface colour. This is set on each
            // selection change, not in bind.
            binding.root.setBackgroundResource(if (isSelected) R.color.pink else R.color.surface)
        }

        /**
         * Reads the adapter's current item at that position.
         */
        override fun provideItem(position: Int): VoteAdapterItem = getItem(position)
    }
}
