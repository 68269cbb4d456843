/*
 * Serves a fixed list of tab models to a ViewPager, one page per tab, and only the current page's
 * fragment is resumed.
 */
package io.github.galmelia.app_ui.viewpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.github.galmelia.app_ui.viewpager.model.TabFragmentModel

/**
 * One page per tab: the tab's fragment, titled with the tab's title.
 */
class CustomPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<TabFragmentModel>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    /**
     * Returns the model's own fragment; the pager asks only for positions it holds no fragment for
     * yet.
     */
    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
