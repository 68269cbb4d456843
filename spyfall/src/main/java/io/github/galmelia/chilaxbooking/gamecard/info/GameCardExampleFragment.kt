/*
 * Shows example dialog messages, taken from the fragment arguments, in an observable recycler view
 * with a fixed bottom margin between items. The list's touch events can be intercepted by the
 * host's gameCardContainer. Scroll events go to the host activity when it implements
 * ObservableScrollViewCallbacks.
 */
package io.github.galmelia.chilaxbooking.gamecard.info

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.app_ui.flex.ObservableRecyclerView
import io.github.galmelia.app_ui.flex.ObservableScrollViewCallbacks
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.gamecard.info.example.DialogExampleAdapter
import io.github.galmelia.models_module.example.ExampleMessageModel
import kotlin.collections.emptyList

class GameCardExampleFragment : AbstractBaseFragment() {

    /**
     * Kept in the arguments by newInstance, so a fragment that the system re-creates shows the
     * same messages.
     */
    private val list: List<ExampleMessageModel>
        get() = arguments?.getParcelableArrayList<ExampleMessageModel>(BUNDLE_LIST) ?: emptyList()

    override val layoutRes: Int = R.layout.fragment_game_example

    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    override fun init() {
        // Every call below uses safe calls, so with no view all setup is skipped rather than
        // crashing.
        val recyclerView = view?.findViewById<ObservableRecyclerView>(R.id.scroll)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.setHasFixedSize(false)
        // The getter reads the arguments again on each access and gives an empty list when the key
        // is missing, so the adapter then shows no rows.
        recyclerView?.adapter = DialogExampleAdapter(list)
        // The margin comes from a dimension resource converted to whole pixels.
        recyclerView?.addItemDecoration(
            LayoutMarginDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.dialog_example_message_bottom_margin
                )
            )
        )

        // The host must have a gameCardContainer view, because the non-null cast throws if the
        // activity is null or the view is absent.
        recyclerView?.setTouchInterceptionViewGroup(
            activity?.findViewById<View>(R.id.gameCardContainer) as ViewGroup
        )

        activity?.let {
            // Hosts that do not implement the callbacks still get the list, just without scroll
            // notifications.
            if (it is ObservableScrollViewCallbacks) {
                recyclerView?.setScrollViewCallbacks(it)
            }
        }
    }

    override fun resolveActionbar(actionBar: ActionBar) {
    }

    companion object {
        private const val BUNDLE_LIST = "BUNDLE_LIST"

        @JvmStatic
        fun newInstance(data: List<ExampleMessageModel>) =
            GameCardExampleFragment().apply {
                // The data is copied into an ArrayList because putParcelableArrayList accepts only
                // that type.
                arguments = Bundle().apply { putParcelableArrayList(BUNDLE_LIST, ArrayList(data)) }
            }
    }
}
