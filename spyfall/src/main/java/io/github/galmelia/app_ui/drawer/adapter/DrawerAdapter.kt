/*
 * Shows drawer actions as a list. setData replaces the items, orders them by the ordinal of each
 * item's action and redraws every row. Each row shows the item's text and icon, a selected or
 * unselected circle background, and a click that calls that item's own listener.
 */
package io.github.galmelia.app_ui.drawer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.github.galmelia.app_ui.R
import io.github.galmelia.app_ui.drawer.callback.IActionListener
import io.github.galmelia.app_ui.drawer.model.DrawerAction

class DrawerAdapter(
    private val context: Context,
) : RecyclerView.Adapter<DrawerAdapter.DrawerItemViewHolder>() {

    /**
     * The adapter keeps its own list, so later changes to the collection passed to setData do not
     * change the rows.
     */
    private val data = ArrayList<DrawerAction>()

    fun setData(pData: Collection<DrawerAction>) {
        data.clear()
        data.addAll(pData)
        // Sorting only has an effect with two or more items; for example, actions with ordinals 2
        // and 0 are shown as 0, then 2.
        if (data.size > 1) {
            data.sortBy { it.action.ordinal }
        }
        // The whole list is redrawn because any row may have moved after sorting.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerItemViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_drawer_action, parent, false)
        return DrawerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: DrawerItemViewHolder, position: Int) {
        val action = data[position]
        // Destructured by position: the first component gives the text and icon resources, the
        // second the selected flag, and the third the click listener.
        val (type, isSelected, listener: IActionListener) = action
        holder.name.setText(type.stringRes)
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, type.iconRes))
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        holder.icon.setBackgroundResource(
            if (isSelected) R.drawable.ic_circle_drawer_icon_selected
            else R.drawable.ic_circle_drawer_icon_unselected
        )
        holder.itemView.setOnClickListener { listener.onClick() }
    }

    override fun getItemCount(): Int = data.size

    class DrawerItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: AppCompatTextView = itemView.findViewById(R.id.drawerActionName)
        val icon: AppCompatImageView = itemView.findViewById(R.id.drawerActionIcon)
    }
}
