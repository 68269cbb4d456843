/*
 * Stand-in for androidx.recyclerview:recyclerview-selection's SelectionTracker (the library is not
 * served by Maven Central): a tap on an item toggles it, a tap beside the items clears the
 * selection when the lookup reports no item there; every change goes through the predicate,
 * tells the observers and rebinds the changed rows. See README.
 */
package androidx.recyclerview.selection

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class SelectionTracker<K> {

    abstract val selection: Selection<K>

    abstract fun isSelected(key: K?): Boolean

    abstract fun hasSelection(): Boolean

    abstract fun select(key: K): Boolean

    abstract fun deselect(key: K): Boolean

    abstract fun clearSelection(): Boolean

    abstract fun addObserver(observer: SelectionObserver<K>)

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionChanged() {}
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>
    ) {
        private var predicate: SelectionPredicate<K> = object : SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
            override fun canSelectMultiple() = true
        }

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        /**
         * selectionId and storage go unused here; in the library they key and store the selection
         * that the tracker saves and restores with the instance state.
         */
        fun build(): SelectionTracker<K> = DefaultTracker(recyclerView, keyProvider, detailsLookup, predicate)
    }

    private class DefaultTracker<K>(
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val predicate: SelectionPredicate<K>
    ) : SelectionTracker<K>() {

        override val selection = Selection<K>()
        private val observers = mutableListOf<SelectionObserver<K>>()

        init {
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Only a finger lift counts, so a long press never starts a selection here,
                    // unlike the library, where a long press on an item selects it.
                    if (e.actionMasked == MotionEvent.ACTION_UP) onTap(e)
                    return false
                }
            })
        }

        private fun onTap(e: MotionEvent) {
            val details = detailsLookup.getItemDetails(e) ?: run { clearSelection(); return }
            val key = details.getSelectionKey() ?: return
            if (!details.inSelectionHotspot(e) && !hasSelection()) return
            if (isSelected(key)) deselect(key) else select(key)
        }

        override fun isSelected(key: K?) = key != null && selection.contains(key)

        override fun hasSelection() = !selection.isEmpty()

        override fun select(key: K): Boolean {
            if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false
            if (!predicate.canSelectMultiple()) selection.keys.toList().forEach { remove(it) }
            selection.keys.add(key)
            changed(key, true)
            observers.forEach { it.onSelectionChanged() }
            return true
        }

        override fun deselect(key: K): Boolean {
            if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false
            remove(key)
            observers.forEach { it.onSelectionChanged() }
            return true
        }

        override fun clearSelection(): Boolean {
            if (!hasSelection()) return false
            selection.keys.toList().forEach { remove(it) }
            observers.forEach { it.onSelectionChanged() }
            return true
        }

        override fun addObserver(observer: SelectionObserver<K>) {
            observers.add(observer)
        }

        private fun remove(key: K) {
            selection.keys.remove(key)
            changed(key, false)
        }

        private fun changed(key: K, selected: Boolean) {
            val position = keyProvider.getPosition(key)
            if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position, SELECTION_CHANGED)
            observers.forEach { it.onItemStateChanged(key, selected) }
        }
    }

    private companion object {
        /**
         * The payload has the library's value, but it is private here; the library exposes it
         * publicly as SELECTION_CHANGED_MARKER.
         */
        const val SELECTION_CHANGED = "Selection-Changed"
    }
}
