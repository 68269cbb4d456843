/*
 * Adapter base that adds recyclerview-selection support. On attach it builds a SelectionTracker
 * from an ItemKeyProvider, an ItemDetailsLookup and a predicate that combines item selectability,
 * the subclass's own checks and min/max counts. It then registers an observer that forwards
 * changes to an optional SelectionCallback. Models are matched to keys through uniqueData().
 */
package io.github.galmelia.ucore.views.recycler.adapter

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel
import io.github.galmelia.ucore.views.recycler.tracker.ItemDetailsLookup
import io.github.galmelia.ucore.views.recycler.tracker.ItemKeyProvider
import io.github.galmelia.ucore.views.recycler.tracker.SelectionCallback
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder

abstract class AbstractSelectionAdapter<VB : ViewBinding, M : BaseAdapterModel<U>, VH : BaseSelectionViewHolder<M, U>, U : Any> : AbstractAdapter<VB, M, VH, U>() {

    /**
     * Built from the concrete class name, so all instances of one subclass share the same tracker
     * id.
     */
    private val selectionId = this::class.java.name

    private var selectionCallback: SelectionCallback<M, U>? = null

    /**
     * Assigned only in onAttachedToRecyclerView; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: SelectionTracker<U>

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // getKeyPosition maps the bound position to its key so the holder can render its selected
        // state.
        holder.bindSelection(tracker.isSelected(getKeyPosition(position)))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        initializeTracker(recyclerView)
        initializeObserver()
    }

    fun setupSelectionCallback(callback: SelectionCallback<M, U>) {
        selectionCallback = callback
    }

    private fun initializeTracker(recyclerView: RecyclerView) {
        if (!canClearWhenTouchOutside() && generateOutsideSelectionKey() == null) {
            throw Exception(
                "Method generateOutsideSelectionKey() should be overridden in case " +
                        "when canClearWhenTouchOutside() is enabled"
            )
        }
        val itemKeyProvider = ItemKeyProvider(this)
        val itemDetailsLookup = ItemDetailsLookup<VB, M, U>(
            recyclerView = recyclerView,
            canClearWhenTouchOutside = canClearWhenTouchOutside(),
            outsideSelectionKey = generateOutsideSelectionKey()
        )
        val selectionPredicate = object : SelectionTracker.SelectionPredicate<U>() {

            /**
             * Checks selectability, custom validation and min/max limits,
             * reporting the reason to the callback when the change is rejected.
             */
            private fun validateSelectionForbidden(
                model: M?,
                customValidation: Boolean,
                nextState: Boolean
            ): Boolean {
                val selectedCount = tracker.selection.size()

                // Returns true when the change is allowed. A missing or non-selectable model is
                // refused first, then a failed subclass check, and each refusal is reported with
                // its own reason.
                return if (model == null || !model.selectable) {
                    selectionCallback?.onSelectionForbidden(
                        model,
                        SelectionCallback.Reason.NOT_ACTIONABLE
                    )
                    false
                } else if (!customValidation) {
                    selectionCallback?.onSelectionForbidden(
                        model,
                        SelectionCallback.Reason.CUSTOM
                    )
                    false
                } else if (nextState || selectedCount > minSelectionCount()) {
                    // The maximum applies only to selections in multi-select mode. Example with
                    // maximum 3: three are selected, and selecting a fourth hits 3 >= 3 and is
                    // refused.
                    if (canSelectMultiple() && nextState && selectedCount >= maxSelectionCount()) {
                        selectionCallback?.onSelectionForbidden(
                            model,
                            SelectionCallback.Reason.REACHED_MAXIMUM
                        )
                        false
                    } else {
                        true
                    }
                } else {
                    selectionCallback?.onSelectionForbidden(
                        model,
                        SelectionCallback.Reason.REACHED_MINIMUM
                    )
                    false
                }
            }

            override fun canSetStateForKey(
                key: U,
                nextState: Boolean
            ): Boolean {
                // A fresh Outside() is built on each call just to read its key; a key equal to it
                // can never change state.
                return if (key == itemDetailsLookup.Outside().selectionKey) {
                    false
                } else {
                    val model = getItemByKey(key)
                    val customValidation = this@AbstractSelectionAdapter.canSetStateForKey(key, nextState)
                    validateSelectionForbidden(model, customValidation, nextState)
                }
            }

            override fun canSetStateAtPosition(
                position: Int,
                nextState: Boolean
            ): Boolean {
                // Outside and NO_POSITION positions are refused without consulting the callback.
                return if (position == itemDetailsLookup.Outside().position || position == RecyclerView.NO_POSITION) {
                    false
                } else {
                    val model = getItem(position)
                    // The qualified this reaches the subclass's overrides, since the predicate's
                    // own methods shadow those names.
                    val customValidation = this@AbstractSelectionAdapter.canSetStateAtPosition(
                        position,
                        nextState
                    )
                    validateSelectionForbidden(model, customValidation, nextState)
                }
            }

            override fun canSelectMultiple(): Boolean {
                return this@AbstractSelectionAdapter.canSelectMultiple()
            }
        }

        // The subclass's storageStrategy decides how keys of type U are kept in saved instance
        // state.
        tracker = SelectionTracker.Builder(
            selectionId,
            recyclerView,
            itemKeyProvider,
            itemDetailsLookup,
            storageStrategy
        ).withSelectionPredicate(selectionPredicate).build()
    }

    private fun initializeObserver() {
        tracker.addObserver(
            object : SelectionTracker.SelectionObserver<U>() {

                override fun onItemStateChanged(key: U, selected: Boolean) {
                    if (selected) {
                        // Models are looked up by key in the current list, so a key no longer
                        // present reaches the callback as null.
                        selectionCallback?.onSelect(getItemByKey(key))
                    } else {
                        selectionCallback?.onUnselect(getItemByKey(key))
                    }
                }

                override fun onSelectionChanged() {
                    // Passes the fully resolved selection plus the tracker itself after each
                    // change.
                    selectionCallback?.onSelectionChanged(getSelectedItems(), tracker)
                }
            }
        )
    }

    /**
     * Return the storage strategy for selection keys
     */
    abstract val storageStrategy: StorageStrategy<U>

    abstract fun getKeyPosition(position: Int): U

    abstract fun canSetStateForKey(key: U, nextState: Boolean): Boolean

    abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean

    abstract fun canClearWhenTouchOutside(): Boolean

    open fun generateOutsideSelectionKey(): U? = null

    abstract fun canSelectMultiple(): Boolean

    abstract fun maxSelectionCount(): Int

    abstract fun minSelectionCount(): Int

    /**
     * Linear scan of currentList that compares uniqueData() to the key and returns the first match
     * or null, so duplicate keys resolve to the earliest model.
     */
    fun getItemByKey(key: U): M? {
        currentList.forEach {
            if (it.uniqueData() == key) return it
        }
        return null
    }

    fun getSelectedItems(): List<M> {
        val selectedItems = mutableListOf<M>()
        // Keys whose model is no longer in currentList are skipped, so the result can be shorter
        // than the selection.
        for (key in tracker.selection) {
            currentList.find {
                it.uniqueData() == key
            }?.let { selectedItems.add(it) }
        }
        return selectedItems
    }

    fun selectByKey(key: U) {
        // Goes through the tracker, so the predicate can still refuse the key and report why to
        // the callback.
        tracker.select(key)
    }

    fun selectByModel(model: M) {
        tracker.select(model.uniqueData())
    }

    fun selectByKeys(keys: List<U>) {
        keys.forEach {
            tracker.select(it)
        }
    }

    fun selectByModels(models: List<M>) {
        models.forEach {
            tracker.select(it.uniqueData())
        }
    }
}
