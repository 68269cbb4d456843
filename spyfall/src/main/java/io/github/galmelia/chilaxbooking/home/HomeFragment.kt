/*
 * Builds the home screen as a tabbed pager over the current game's data. init fills the pager from
 * getMainTabs and links the tab strip to it. resolveActionbar titles the bar with the game name
 * and wires the menu icon to the host activity's drawer.
 */
package io.github.galmelia.chilaxbooking.home

import android.view.View
import com.google.android.material.tabs.TabLayout
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.app_ui.viewpager.adapter.CustomPagerAdapter
import io.github.galmelia.app_ui.viewpager.model.TabFragmentModel
import io.github.galmelia.app_ui.viewpager.view.CustomViewPager
import io.github.galmelia.chilaxbooking.BaseActivity
import io.github.galmelia.chilaxbooking.MainGameFragment
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.gamecard.info.GameCardExampleFragment
import io.github.galmelia.chilaxbooking.gamecard.info.GameCardRulesFragment
import io.github.galmelia.chilaxbooking.gamedata.GameData
import org.koin.android.ext.android.inject
import kotlin.jvm.JvmStatic

class HomeFragment : AbstractBaseFragment() {

    /**
     * Its data sets the bar title and decides which optional tabs exist.
     */
    private val gameData: GameData by inject()

    override val layoutRes: Int = R.layout.fragment_home

    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    override fun init() {
        requireView().findViewById<CustomViewPager>(R.id.viewPager).adapter =
            CustomPagerAdapter(childFragmentManager, getMainTabs())
        // This second getMainTabs call is used only for its size, so the limit equals the tab
        // count: 3 with rules and example, 1 with neither.
        requireView().findViewById<CustomViewPager>(R.id.viewPager).offscreenPageLimit =
            getMainTabs().size
        // Runs after the adapter is set so the tabs can be built from it.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.viewPager))
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.run {
            dividerVisibility(View.GONE)
            setVisibility(View.VISIBLE)
            clear()

            setTitle(gameData.data.name)
            setLeftIcon(R.drawable.ic_menu, View.OnClickListener {
                // The local copy lets the is-check smart-cast. When the fragment is detached,
                // activity is null and the tap does nothing.
                val activity = activity
                if (activity is BaseActivity) activity.openDrawer()
            })
        }
    }

    /**
     * The game tab always comes first. Rules and example tabs follow only when they are non-null
     * and non-empty, so null rules with an example give game, then example.
     */
    private fun getMainTabs(): List<TabFragmentModel> {

        return mutableListOf<TabFragmentModel>().apply {
            val data = gameData.data

            //Added Main tab
            add(
                TabFragmentModel(
                    getString(R.string.TAB_GAME),
                    MainGameFragment.newInstance()
                )
            )

            //Added Rules tab
            if (data.rules?.isNotEmpty() == true) {
                add(
                    TabFragmentModel(
                        getString(R.string.TAB_RULES),
                        GameCardRulesFragment.newInstance(gameData.data.rules)
                    )
                )
            }
            //Added Examples tab
            if (data.example?.isNotEmpty() == true) add(
                TabFragmentModel(
                    getString(R.string.TAB_EXAMPLE),
                    GameCardExampleFragment.newInstance(gameData.data.example)
                )
            )

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
