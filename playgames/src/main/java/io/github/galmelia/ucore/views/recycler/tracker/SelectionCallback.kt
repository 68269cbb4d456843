/*
 * Callbacks a selection adapter reports to: single selects and unselects, the full selected list
 * with its tracker, and refused selections with a reason.
 */
package io.github.galmelia.ucore.views.recycler.tracker

import androidx.recyclerview.selection.SelectionTracker
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

interface SelectionCallback<M: BaseAdapterModel<U>, U: Any> {

    fun onSelect(selection: M?)

    fun onUnselect(selection: M?)

    fun onSelectionChanged(
        selection: List<M>,
        tracker: SelectionTracker<U>
    )

    fun onSelectionForbidden(
        selection: M?,
        reason: Reason
    )

    enum class Reason {

        REACHED_MINIMUM,

        REACHED_MAXIMUM,

        NOT_ACTIONABLE,

        CUSTOM
    }
}
