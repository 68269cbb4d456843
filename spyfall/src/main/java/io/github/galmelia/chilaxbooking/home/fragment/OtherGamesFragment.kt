/*
 * Shows a vertical list of other games and opens a game's store link on tap. init configures the
 * RecyclerView with gamesAdapter, then installs the click listener and loads GameCollection.GAMES
 * into it.
 */
package io.github.galmelia.chilaxbooking.home.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.games.adapter.GamesAdapter
import io.github.galmelia.extensions_module.openLink
import io.github.galmelia.models_module.data.GameCollection
import io.github.galmelia.models_module.data.GameViewModel
import kotlin.jvm.JvmStatic

class OtherGamesFragment : AbstractBaseFragment() {

    override val layoutRes: Int = R.layout.fragment_games

    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    private val gamesAdapter = GamesAdapter()

    override fun init() {
        initGamesRecyclerView()
        setGameItems()
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.run {
            clear()
            setTitle(R.string.MENU_OTHER_GAMES)
            // The back arrow forwards to the activity's back handling, and the divider stays
            // visible on this screen.
            setLeftIcon(R.drawable.ic_arrow_back, View.OnClickListener { activity?.onBackPressed() })
            setVisibility(View.VISIBLE)
            dividerVisibility(View.VISIBLE)
        }
    }

    private fun initGamesRecyclerView() {
        // Runs only when the view exists; otherwise the list is left without a layout manager or
        // adapter.
        view?.findViewById<RecyclerView>(R.id.gamesRecyclerView)?.run {
            layoutManager = LinearLayoutManager(this@OtherGamesFragment.context, RecyclerView.VERTICAL, false)
            // Item spacing comes from the default_padding_8 dimension in whole pixels.
            addItemDecoration(LayoutMarginDecoration(this@OtherGamesFragment.resources.getDimensionPixelSize(R.dimen.default_padding_8)))
            setHasFixedSize(true)
            adapter = gamesAdapter
        }
    }

    private fun setGameItems() {
        // Taps open the item's appStoreLink through the context. A detached fragment has no
        // context, so the tap is ignored.
        gamesAdapter.listener = (object : GamesAdapter.OnItemClickListener {
            override fun onItemClick(item: GameViewModel) {
                context?.let { context ->
                    context.openLink(item.appStoreLink)
                }
            }
        })
        // Passes the fixed GameCollection list with no filtering here.
        gamesAdapter.setData(GameCollection.GAMES)
    }

    companion object {
        @JvmStatic
        fun newInstance(): OtherGamesFragment {
            return OtherGamesFragment()
        }
    }
}
