package io.github.galmelia.app_ui.welcome.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import io.github.galmelia.app_ui.welcome.fragment.WelcomeScreenFragment
import io.github.galmelia.app_ui.welcome.model.WelcomeScreenViewModel
import io.github.galmelia.extensions_module.CollectionUtils

/**
 * Адаптер для постраничного скрола Welcome экранов
 *
 * @param context - Context
 * @param fragmentManager - менеджер фрагмента
 * @param pWelcomeScreenViewModel - коллекция моделей экрана
 */
class WelcomeScreenAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    pWelcomeScreenViewModel: Collection<WelcomeScreenViewModel>
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Filled only in init, so the page count is fixed when the adapter is built.
     */
    private val data = mutableListOf<WelcomeScreenViewModel>()

    init {
        CollectionUtils.copy(pWelcomeScreenViewModel, data)
    }

    /**
     * @return количество объектов в коллекции
     */
    override fun getCount(): Int {
        return data.size
    }

    /**
     * Выбрать фрагмент определенной позиции
     *
     * @param position - позиция
     * @return [WelcomeScreenFragment]
     */
    override fun getItem(position: Int): Fragment {

        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet. The
        // position must be within 0 until getCount().
        val model = data[position]
        return WelcomeScreenFragment.newInstance(model)
    }

    /**
     * @param position - позиция
     * @return заголовок позиции
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val model = data[position]
        // title is a string resource id and is resolved with the adapter's context.
        return context.getString(model.title)
    }
}
