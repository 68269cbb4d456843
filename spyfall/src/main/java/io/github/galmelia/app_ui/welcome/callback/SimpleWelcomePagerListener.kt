package io.github.galmelia.app_ui.welcome.callback

import androidx.viewpager.widget.ViewPager

import java.io.Serializable

/**
 * Базовый класс для различных слушателей скрола Welcome Screens
 *
 * @see WelcomeScreenAdapter
 */
open class SimpleWelcomePagerListener : ViewPager.OnPageChangeListener, Serializable {
    /**
     * These are no-op defaults, so a subclass overrides only the callbacks it needs.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageSelected(position: Int) = Unit
    override fun onPageScrollStateChanged(state: Int) = Unit
}
