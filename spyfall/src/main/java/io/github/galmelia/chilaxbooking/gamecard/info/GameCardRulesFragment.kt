/*
 * Shows game rules, taken from the fragment arguments, in an observable recycler view through
 * RulesAdapter. The host's gameCardContainer is set to intercept the list's touches. Scroll events
 * go to the host activity when it implements ObservableScrollViewCallbacks. It is built only
 * through newInstance, which stores the rules so they survive re-creation.
 */
package io.github.galmelia.chilaxbooking.gamecard.info

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.app_ui.flex.ObservableRecyclerView
import io.github.galmelia.app_ui.flex.ObservableScrollViewCallbacks
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.gamecard.info.rules.RulesAdapter
import io.github.galmelia.models_module.rule.RuleModel
import kotlin.collections.emptyList
import kotlin.jvm.JvmField

class GameCardRulesFragment : AbstractBaseFragment() {

    /**
     * Kept in the arguments by newInstance, so a fragment re-created by the system shows the same
     * rules.
     */
    private val list: List<RuleModel>
        get() = arguments?.getParcelableArrayList<RuleModel>(BUNDLE_LIST) ?: emptyList()

    override val layoutRes: Int = R.layout.fragment_game_rules

    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    override fun init(
    ) {
        val recyclerView = view?.findViewById<ObservableRecyclerView>(R.id.scroll)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.setHasFixedSize(false)
        // The getter reads the arguments again on each access; if the key is missing it returns an
        // empty list, and no rules are shown.
        recyclerView?.adapter = RulesAdapter(list)

        // The non-null cast throws if the activity is gone or has no gameCardContainer, so this
        // fragment needs a host with that view.
        recyclerView?.setTouchInterceptionViewGroup(
            activity?.findViewById<View>(R.id.gameCardContainer) as ViewGroup
        )

        // Activities that are not scroll listeners get the list without scroll callbacks.
        activity?.let {
            if (it is ObservableScrollViewCallbacks) {
                recyclerView?.setScrollViewCallbacks(it)
            }
        }
    }

    override fun resolveActionbar(actionBar: ActionBar) {

    }

    class TimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val mTitle: TextView = itemView.findViewById(R.id.rule_title)
        @JvmField
        val mDescription: TextView = itemView.findViewById(R.id.rule_description)
    }

    companion object {
        private const val BUNDLE_LIST = "BUNDLE_LIST"
        @JvmStatic
        fun newInstance(data: List<RuleModel>) =
            GameCardRulesFragment().apply {
                // Wrapped in a new ArrayList since the Bundle method only takes ArrayList,
                // whatever List type the caller passes.
                arguments = Bundle().apply { putParcelableArrayList(BUNDLE_LIST, ArrayList(data)) }
            }
    }
}
