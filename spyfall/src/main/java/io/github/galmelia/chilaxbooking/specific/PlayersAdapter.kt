/*
 * Shows players in a RecyclerView, with each row giving the player's name, a fixed icon and a
 * remove button. The caller supplies the list through setData and is called back when a row's
 * remove button is tapped. The adapter never edits the list itself. To make a row disappear, the
 * caller must drop the player from the list it passed in, or pass a new list.
 */
package io.github.galmelia.chilaxbooking.specific

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.chilaxbooking.R

class PlayersAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<PlayersAdapter.PlayerViewHolder>() {

    inner class PlayerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val name: AppCompatTextView
        private val adapterIcon: ImageView
        private val removeIcon: AppCompatImageView

        init {
            name = itemView.findViewById(R.id.playerName)
            adapterIcon = itemView.findViewById(R.id.adapterIcon)
            removeIcon = itemView.findViewById(R.id.removePlayerView)
        }

        fun bind(item: PlayerModel) {
            name.text = item.name
            adapterIcon.setImageResource(R.drawable.ic_man)
            // notifyDataSetChanged runs right after the listener. So a removal the listener makes
            // in the same list object given to setData is redrawn without calling setData again.
            removeIcon.setOnClickListener {
                listener.onRemoveClick(item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The list starts empty, so getItemCount is 0 until setData is called. After that it holds the
     * caller's list by reference.
     */
    private var data: List<PlayerModel> = ArrayList()

    fun setData(data: List<PlayerModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_player, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnItemClickListener {
        fun onRemoveClick(item: PlayerModel)
    }
}
