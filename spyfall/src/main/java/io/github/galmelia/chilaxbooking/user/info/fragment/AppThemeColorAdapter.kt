/*
 * Shows theme colors in a RecyclerView, one swatch per AppThemeColor, marking the selected one and
 * reporting taps. The adapter passes each list entry to its ViewHolder's bind, which paints the
 * swatch from the color resource, shows or hides the selected label and sets a click handler that
 * calls whatever listener is set when the tap happens.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.models_module.AppThemeColor

class AppThemeColorAdapter(
    private val data: List<AppThemeColor>
) : RecyclerView.Adapter<AppThemeColorAdapter.ViewHolder>() {

    /**
     * This is read when a tap happens, not when the row is bound, so a listener set after binding
     * still gets taps; while it is null, taps do nothing.
     */
    var listener: OnThemeSelectListener? = null

    override fun onCreateViewHolder(pParent: ViewGroup, pViewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(pParent.context)
                .inflate(
                    R.layout.adapter_app_theme_color,
                    pParent,
                    false
                )
        )
    }

    override fun onBindViewHolder(pHolder: ViewHolder, pCurrentPosition: Int) {
        pHolder.bind(data[pCurrentPosition])
    }

    override fun getItemCount() = data.size

    interface OnThemeSelectListener {
        fun onSelect(item: AppThemeColor)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val backgroundView = view.findViewById<View>(R.id.appThemeColor)
        private val selectedLabel = view.findViewById<View>(R.id.selectedLabel)

        fun bind(item: AppThemeColor) {
            backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    item.colorRes
                )
            )
            // GONE rather than INVISIBLE, so an unselected row keeps no space for the label.
            selectedLabel.visibility = if (item.selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            itemView.setOnClickListener {
                listener?.onSelect(item)
            }
        }
    }
}
