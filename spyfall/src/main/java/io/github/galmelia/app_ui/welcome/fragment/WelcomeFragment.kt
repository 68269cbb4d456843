/*
 * Runs a pager of welcome screens built from WelcomeCollection.SCREENS, with back and forward
 * arrows, a get-started button and a page indicator. onViewCreated calls init, which looks every
 * view up through the host activity rather than the fragment's own view. It wires the controls,
 * registers a page listener, then attaches the adapter. The page listener changes the background
 * on each page and swaps the arrows for the start button on the last page. onActivityCreated keeps
 * the activity as the callback when it implements IWelcomeCallback, and the start button reports
 * completion to it.
 */
package io.github.galmelia.app_ui.welcome.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment

import com.pixelcan.inkpageindicator.InkPageIndicator

import io.github.galmelia.app_ui.R
import io.github.galmelia.app_ui.viewpager.view.CustomViewPager
import io.github.galmelia.app_ui.welcome.WelcomeCollection
import io.github.galmelia.app_ui.welcome.adapter.WelcomeScreenAdapter
import io.github.galmelia.app_ui.welcome.callback.IWelcomeCallback
import io.github.galmelia.app_ui.welcome.callback.SimpleWelcomePagerListener

/**
 * Фрагмент приветствия с пошаговыми подсказками
 *
 * @see newInstance()
 */
class WelcomeFragment : Fragment() {

    /**
     * Колбэк [IWelcomeCallback]
     */
    private var callback: IWelcomeCallback? = null

    /**
     * @param inflater - инфлейтер
     * @param container - родительский контейнер
     * @return view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    /**
     * Обработчик просмотра
     *
     * @param view - root view из [onCreateView]
     * @param savedInstanceState - bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Проинициализировать [WelcomeFragment.requireActivity]
     */
    private fun init() {

        // When the fragment is detached, no view is wired and the pager stays empty.
        val activityNotNull = activity ?: return
        val welcomeScreenModels = WelcomeCollection.SCREENS
        val count = welcomeScreenModels.size

        activityNotNull.findViewById<AppCompatImageButton>(R.id.backButton).setOnClickListener {

            // When the pager returns false or is not found, the back press goes to the activity.
            val ok = activityNotNull.findViewById<CustomViewPager>(R.id.welcomeViewPager)?.onBackPressed() ?: false
            if (!ok) {
                activity?.onBackPressed()
            }
        }

        activityNotNull.findViewById<AppCompatImageButton>(R.id.forwardButton).setOnClickListener {
            activityNotNull.findViewById<CustomViewPager>(R.id.welcomeViewPager)?.onForwardPressed()
        }

        activityNotNull.findViewById<AppCompatButton>(R.id.welcomeGetStartedButton).setOnClickListener {
            // The callback is read on each click, so assigning it later in onActivityCreated is
            // enough; while it is null, the button does nothing.
            callback?.onWelcomeCompleted()
        }

        // The listener is registered before the items are set, so it sees the selection changes
        // made further down.
        activityNotNull.findViewById<CustomViewPager>(R.id.welcomeViewPager).addOnPageChangeListener(object : SimpleWelcomePagerListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                activityNotNull.findViewById<RelativeLayout>(R.id.welcomeLayout).setBackgroundResource(WelcomeCollection.SCREENS[position].backgroundResource)

                // With four screens, count - 1 is 3: only index 3 shows the start button, and
                // indices 0 to 2 show the arrows.
                if (position == count - 1) {

                    activityNotNull.findViewById<RelativeLayout>(R.id.bottomControlsArrows).visibility = View.GONE
                    activityNotNull.findViewById<AppCompatButton>(R.id.welcomeGetStartedButton).visibility = View.VISIBLE

                } else {
                    activityNotNull.findViewById<RelativeLayout>(R.id.bottomControlsArrows).visibility = View.VISIBLE
                    activityNotNull.findViewById<AppCompatButton>(R.id.welcomeGetStartedButton).visibility = View.GONE

                }
            }
        })

        activityNotNull.findViewById<CustomViewPager>(R.id.welcomeViewPager).adapter = WelcomeScreenAdapter(activityNotNull, childFragmentManager, welcomeScreenModels)
        // ViewPager notifies listeners only when the item changes. Moving to item 1 and then to
        // FIRST_VIEW_PAGER_ITEM makes onPageSelected run for page 0, which sets its background and
        // controls.
        activityNotNull.findViewById<CustomViewPager>(R.id.welcomeViewPager).currentItem = 1
        activityNotNull.findViewById<CustomViewPager>(R.id.welcomeViewPager).currentItem = FIRST_VIEW_PAGER_ITEM
        activityNotNull.findViewById<InkPageIndicator>(R.id.welcomeInkPageIndicator).setViewPager(activityNotNull.findViewById(R.id.welcomeViewPager))

    }

    /**
     * Обработчик завершения метода из [Fragment.onActivityCreated]
     *
     * @param savedInstanceState - bundle
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the activity does not implement the interface, callback stays null.
        if (activity is IWelcomeCallback) {
            callback = activity as IWelcomeCallback
        }
    }

    companion object {

        private const val FIRST_VIEW_PAGER_ITEM = 0

        /**
         * @return [WelcomeFragment] без аргументов
         */
        @JvmStatic
        fun newInstance() = WelcomeFragment()
    }
}
