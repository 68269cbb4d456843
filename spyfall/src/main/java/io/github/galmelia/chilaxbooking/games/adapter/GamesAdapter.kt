/*
 * Shows game cards in a RecyclerView. setData refills the adapter's own list and redraws every
 * row. Each view holder fills one card from a GameViewModel: favourite icon, name, description,
 * player count and frame colour. Clicks on the card or on its open button pass that model to the
 * optional listener.
 */
package io.github.galmelia.chilaxbooking.games.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.games.PeopleCountFormatter
import io.github.galmelia.extensions_module.CollectionUtils
import io.github.galmelia.models_module.data.GameViewModel

import java.util.ArrayList

class GamesAdapter : RecyclerView.Adapter<GamesAdapter.PlaceViewHolder>() {

    /**
     * Read when a click happens, not at bind time, so a listener set after binding still gets
     * clicks. When it is null, clicks do nothing.
     */
    var listener: OnItemClickListener? = null

    /**
     * Backing list for getItemCount and onBindViewHolder; only setData changes it.
     */
    private val mData: MutableList<GameViewModel> = ArrayList()

    fun setData(pData: List<GameViewModel>?) {
        CollectionUtils.copy(pData, mData)
        // No diff of old and new contents is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder = PlaceViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_game_card, parent, false)
    )

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(mData[position])
    }

    override fun getItemCount(): Int = mData.size


    inner class PlaceViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val favButton: AppCompatImageButton = itemView.findViewById(R.id.favButton)
        private val name: AppCompatTextView = itemView.findViewById(R.id.game_card_name)
        private val description: AppCompatTextView = itemView.findViewById(R.id.game_card_description)
        private val peopleCount: AppCompatTextView = itemView.findViewById(R.id.peopleCount)
        private val openButton: AppCompatImageButton = itemView.findViewById(R.id.openButton)
        private val frame: View = itemView.findViewById(R.id.otherGameFrame)

        fun bind(model: GameViewModel) {
            // A null needLogin is treated like false and shows the unselected icon.
            favButton.setImageResource(if (model.needLogin == true) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
            name.setText(model.name)
            description.setText(model.description)
            // For example, min 4 and max 8 shows "4-8".
            peopleCount.text = PeopleCountFormatter.format(model.minPeopleCount, model.maxPeopleCount)

            frame.setBackgroundColor(ContextCompat.getColor(itemView.context, model.defaultAppThemeColor.colorRes))

            // The whole card and the open button report the same model, so either tap has the same
            // effect.
            itemView.setOnClickListener {
                listener?.onItemClick(model)
            }
            openButton.setOnClickListener {
                listener?.onItemClick(model)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: GameViewModel)
    }
}
