/*
 * Backs a DropDownView with a RecyclerView list of items of type T. At construction it inflates a
 * header that shows the selected item's title and an expanded view that holds the list, then hands
 * both to the DropDownView. The selected item lives in selectedStand and is reached through one
 * ViewActions object that the adapter and every row holder share. Tapping a row stores that row's
 * item as selected, updates the header title, redraws that row and collapses the dropdown.
 * Expanding the dropdown rebinds all rows so the selected highlight matches.
 */
package io.github.galmelia.chilaxbooking.place.create

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.app_ui.view.dropdown.DropDownView
import io.github.galmelia.chilaxbooking.R

class DropDownAdapter<T>(
    activity: Activity,
    private var selectedStand: T,
    private val dropDownView: DropDownView?,
    private val data: List<T>,
    editable: Boolean = true,
    private val parseTitle: (T) -> String
) : RecyclerView.Adapter<DropDownAdapter.StandViewHolder<T>>() {

    /**
     * Row taps and setCurrentItem both go through this one object, so the header text and
     * selectedStand are always updated together.
     */
    private var actionViewDelegate: ViewActions<T> = object : ViewActions<T> {

        override fun collapseDropDown() {
            dropDownView?.collapseDropDown()
        }

        override fun setSelectedStand(value: T) {
            // selectedStandTitleTV stays null until init looks it up, so a call made before that
            // lookup would only store the value.
            selectedStandTitleTV?.text = parseTitle(value)
            selectedStand = value
        }

        override fun getStandTitle(standId: T): String {
            return standId.toString()
        }

        override fun getSelectedStand(): T {
            return selectedStand
        }

        // position must be a valid index into data, or the lookup throws.
        override fun setPosition(position: Int) {
            setSelectedStand(data[position])
        }
    }

    private val dropDownListener = object : DropDownView.DropDownListener {

        override fun onExpandDropDown() {
            // A tap redraws only the tapped row, so rebinding everything on expand clears the
            // highlight left on the previously selected row.
            notifyDataSetChanged()
        }

        override fun onCollapseDropDown() {
        }
    }

    private var collapsedView: View? = null
    private var expandedView: View? = null

    private var selectedStandTitleTV: AppCompatTextView? = null

    private var recyclerView: RecyclerView? = null

    init {
        dropDownView?.setDropDownListener(dropDownListener)
        val context: Context = activity
        // Both views are inflated with no parent and stay detached until dropDownView adopts them
        // below.
        collapsedView = LayoutInflater.from(context).inflate(R.layout.view_my_drop_down_header, null, false)
        expandedView = LayoutInflater.from(context).inflate(R.layout.view_my_drop_down_expanded, null, false)

        selectedStandTitleTV = collapsedView?.findViewById(R.id.selected_stand_title)


        recyclerView = expandedView?.findViewById(R.id.place_type_drop_down_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = this

        collapsedView?.let {
            dropDownView?.setHeaderView(it)
            // The list can only be expanded when editing is allowed
            if (editable) {
                expandedView?.let { dropDownView?.setExpandedView(it) }
            }
        }

        // Fills the header with the initial item's title, which is why it runs after
        // selectedStandTitleTV is assigned.
        actionViewDelegate.setSelectedStand(selectedStand)
    }

    interface ViewActions<T> {

        fun collapseDropDown()

        fun getSelectedStand(): T

        fun getStandTitle(standId: T): String?

        fun setPosition(position: Int)

        fun setSelectedStand(value: T)
    }

    /**
     * Updates the header and the stored item without notifying rows, so the list highlight
     * refreshes on the next expand.
     */
    fun setCurrentItem(item: T) {
        actionViewDelegate.setSelectedStand(item)
    }

    fun getCurrentItem(): T {
        return actionViewDelegate.getSelectedStand()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StandViewHolder<T> {
        return StandViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.list_item_stand_drop_down,
                    parent,
                    false
                ),
            actionViewDelegate,
            this
        )
    }

    override fun onBindViewHolder(holder: StandViewHolder<T>, position: Int) {
        val item = data[position]
        holder.bind(item, parseTitle(item))
    }

    override fun getItemCount(): Int = data.size

    class StandViewHolder<T>(
        itemView: View,
        private val actionViewDelegate: ViewActions<T>,
        adapter: DropDownAdapter<*>
    ) : RecyclerView.ViewHolder(itemView) {

        private val standTitleTV: TextView = itemView.findViewById(R.id.cell_stand_title)

        private val standViewItemClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The selection is stored before the row is redrawn, so bind sees the new item and
                // marks this row as selected.
                actionViewDelegate.setPosition(adapterPosition)
                adapter.notifyItemChanged(adapterPosition)
                actionViewDelegate.collapseDropDown()
            }
        }

        init {
            itemView.setOnClickListener(standViewItemClickListener)
        }

        fun bind(value: T, title: String) {
            standTitleTV.text = title
            // Selection is decided by equals against the stored item, so every item in data equal
            // to it is shown as selected.
            itemView.isSelected = actionViewDelegate.getSelectedStand() == value
        }
    }
}
