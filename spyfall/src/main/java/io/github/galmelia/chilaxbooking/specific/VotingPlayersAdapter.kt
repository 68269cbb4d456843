/*
 * Shows players during voting, with each row giving a name and a vote count in square brackets. A
 * tap on a row is reported to the listener by its position. vote(position) raises that player's
 * count in place and redraws every row.
 */
package io.github.galmelia.chilaxbooking.specific

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.chilaxbooking.R

class VotingPlayersAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<VotingPlayersAdapter.PlayerViewHolder>() {

    inner class PlayerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val votesCountView: AppCompatTextView
        private val playerName: AppCompatTextView

        init {
            votesCountView = itemView.findViewById(R.id.votesCountView)
            playerName = itemView.findViewById(R.id.playerName)
        }

        fun bind(item: PlayerModel, position: Int) {
            // The click keeps the position passed at bind time. It stays current because setData
            // and vote both call notifyDataSetChanged, which rebinds every row.
            itemView.setOnClickListener { listener.onVote(position) }
            playerName.text = item.name
            // A player whose votesCount is 2 shows as [2].
            votesCountView.text = "[${item.votesCount}]"
        }
    }

    private var data: List<PlayerModel> = ArrayList()

    fun setData(data: List<PlayerModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_voting_player, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    /**
     * This changes the PlayerModel object itself, so the caller's list sees the new count. A
     * position outside 0 until itemCount throws.
     */
    fun vote(position: Int) {
        data[position].votesCount++
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnItemClickListener {
        fun onVote(position: Int)
    }
}
