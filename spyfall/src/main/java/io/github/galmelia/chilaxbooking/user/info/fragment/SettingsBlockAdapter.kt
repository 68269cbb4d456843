/*
 * Shows each SettingBlock as a card with a title and a container that holds the block's own view.
 * Each block's view is built once and then reused, so binding moves that view into whichever
 * holder now shows its position.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import io.github.galmelia.chilaxbooking.R

class SettingsBlockAdapter(
    private val data: List<SettingBlock>
) : RecyclerView.Adapter<SettingsBlockAdapter.ViewHolder>() {

    override fun onCreateViewHolder(pParent: ViewGroup, pViewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(pParent.context)
                .inflate(R.layout.adapter_setting_block, pParent, false)
        )
    }

    override fun onBindViewHolder(pHolder: ViewHolder, pCurrentPosition: Int) {
        pHolder.bind(data[pCurrentPosition])
    }

    override fun getItemCount() = data.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title: AppCompatTextView = view.findViewById(R.id.blockTitle)
        private val linearLayout: LinearLayout = view.findViewById(R.id.linearLayout)

        fun bind(item: SettingBlock) {
            // title is a string resource id, so it is looked up here through the item view's
            // context.
            title.text = itemView.context.getString(item.title)
            // A View can have only one parent, so item.view leaves the holder that showed it
            // before and this holder's container drops the block it showed.
            (item.view.parent as? ViewGroup)?.removeView(item.view)
            linearLayout.removeAllViews()
            linearLayout.addView(item.view)
        }
    }
}
