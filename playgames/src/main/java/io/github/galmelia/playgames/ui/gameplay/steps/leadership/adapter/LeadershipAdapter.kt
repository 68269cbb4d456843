/*
 * The leaderboard's rows: name and points, the leader marked with the icon.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.leadership.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.databinding.AdapterLeadershipBinding
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel

/**
 * Rows are matched by uuid and compared by full equality, so a change in points rebinds the
 * existing row instead of replacing it.
 */
class LeadershipAdapter : ListAdapter<PlayerUiModel, LeadershipAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<PlayerUiModel>() {
        override fun areItemsTheSame(oldItem: PlayerUiModel, newItem: PlayerUiModel) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: PlayerUiModel, newItem: PlayerUiModel) = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdapterLeadershipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    // The adapter does not sort, so the row order is the order of the submitted list.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = getItem(position)
        holder.binding.userName.text = player.userName
        holder.binding.pointsView.text = player.points.toString()
        // Only the first row shows the icon; isInvisible keeps the hidden icons' space, so every
        // row keeps the same layout.
        holder.binding.icon.isInvisible = position != 0
    }

    // binding is public so that onBindViewHolder can reach the row's views.
    class ViewHolder(val binding: AdapterLeadershipBinding) : RecyclerView.ViewHolder(binding.root)
}
