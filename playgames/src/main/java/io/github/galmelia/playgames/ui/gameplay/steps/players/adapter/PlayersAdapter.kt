/*
 * The players' list: each row edits one player's name and has a remove button. A row takes the
 * name from the list only when it is bound to another player, so the name being typed is not
 * overwritten by the stored value catching up.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.players.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.databinding.AdapterPlayerBinding
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel

class PlayersAdapter(
    private val onRename: (uuid: String, name: String) -> Unit,
    private val onRemove: (uuid: String) -> Unit
) : ListAdapter<PlayerUiModel, PlayersAdapter.ViewHolder>(object : DiffUtil.ItemCallback<PlayerUiModel>() {
    override fun areItemsTheSame(oldItem: PlayerUiModel, newItem: PlayerUiModel) = oldItem.uuid == newItem.uuid
    override fun areContentsTheSame(oldItem: PlayerUiModel, newItem: PlayerUiModel) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdapterPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: AdapterPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        private var uuid: String? = null

        init {
            binding.nameEdit.doAfterTextChanged { text -> uuid?.let { onRename(it, text?.toString().orEmpty()) } }
            binding.removeButton.setOnClickListener { uuid?.let(onRemove) }
        }

        fun bind(player: PlayerUiModel) {
            if (uuid != player.uuid) {
                uuid = null
                binding.nameEdit.setText(player.userName)
            }
            uuid = player.uuid
        }
    }
}
