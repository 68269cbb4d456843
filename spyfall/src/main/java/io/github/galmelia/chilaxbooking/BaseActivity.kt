/*
 * Shared base for the app's screens: onCreate inflates the subclass's layoutRes, sets keyboard
 * dismissal on the content views, and then calls initViews so subclass setup runs after the views
 * exist. Screen changes go through the show methods, which all funnel into showFragment and fill
 * the main content container, the welcome frame or the drawer container. The drawer field is set
 * only by initDrawer, so openDrawer, closeDrawer and the back-press check do nothing until a
 * subclass calls it.
 */
package io.github.galmelia.chilaxbooking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.github.galmelia.app_ui.drawer.fragment.DrawerFragment
import io.github.galmelia.app_ui.drawer.view.AdvanceDrawerLayout
import io.github.galmelia.app_ui.flex.ObservableScrollViewCallbacks
import io.github.galmelia.app_ui.flex.ScrollState
import io.github.galmelia.app_ui.welcome.fragment.WelcomeFragment
import io.github.galmelia.chilaxbooking.auth.fragment.AuthFragment
import io.github.galmelia.chilaxbooking.helpandfeedback.HelpAndFeedbackFragment
import io.github.galmelia.chilaxbooking.home.HomeFragment
import io.github.galmelia.chilaxbooking.home.fragment.OtherGamesFragment
import io.github.galmelia.chilaxbooking.place.info.fragment.PlaceInfoFragment
import io.github.galmelia.chilaxbooking.signin.fragment.SignInFragmentFragment
import io.github.galmelia.chilaxbooking.user.creation.fragment.UserEditingFragment
import io.github.galmelia.extensions_module.UiUtils
import io.github.galmelia.extensions_module.replaceFragment
import io.github.galmelia.models_module.place.PlaceModel

@SuppressLint("Registered")
abstract class BaseActivity : ThemeResolverBaseActivity(), ObservableScrollViewCallbacks {

    private var drawerLayout: AdvanceDrawerLayout? = null

    protected val actionBarSize: Int = 100

    abstract fun resolveActionBar(title: String?)

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)

        // android.R.id.content is the root the inflated layout is placed in, so the walk below
        // starts above every view of layoutRes.
        findViewById<View>(android.R.id.content)?.let {
            setHideKeyboardOnTouch(this, it)
            setStatusBarColor(it)
        }

        initViews()
    }

    /**
     * Visits view and then each child recursively, but only views present when this runs; views
     * added later, such as those of fragments shown afterwards, get no listener.
     */
    private fun setHideKeyboardOnTouch(context: Context, view: View) {
        try {
            // EditText is skipped so that touching a field does not hide the keyboard it raises;
            // ScrollView is skipped, but its children are still visited by the loop below.
            if (view !is EditText && view !is ScrollView) {
                view.setOnTouchListener { v, _ ->
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs after the keyboard is hidden.
                    false
                }
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val innerView = view.getChildAt(i)
                    setHideKeyboardOnTouch(context, innerView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Empty scroll callbacks, so subclasses override only the ones they use.
     */
    override fun onDownMotionEvent() {}

    override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {}

    override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {}

    fun openDrawer() {
        drawerLayout?.openDrawer(Gravity.START, true)
    }

    /**
     * No back stack by default; every caller passes its fragment class's simple name as the tag,
     * and all of them go through replaceFragment with the given container id.
     */
    private fun showFragment(fragment: Fragment, layoutId: Int, tag: String, isBackStack: Boolean = false) {
        supportFragmentManager.replaceFragment(layoutId, fragment, isBackStack, tag)
    }

    /**
     * Shows the status bar before switching; unlike sign-in below, auth is not added to the back
     * stack.
     */
    fun showAuthFragment() {
        UiUtils.showStatusBar(this)
        showFragment(AuthFragment.newInstance(), R.id.gameCardMainContent, AuthFragment::class.java.simpleName)
    }

    fun showSignInFragment() {
        UiUtils.showStatusBar(this)
        showFragment(
            SignInFragmentFragment.newInstance(), R.id.gameCardMainContent,
            SignInFragmentFragment::class.java.simpleName, true
        )
    }

    /**
     * The caller chooses whether settings goes on the back stack.
     */
    fun showSettingsFragment(isBackStack: Boolean) {
        showFragment(
            SettingsFragment(), R.id.gameCardMainContent,
            SettingsFragment::class.java.simpleName, isBackStack
        )
    }

    fun showPlaceInfoFragment(model: PlaceModel) {
        showFragment(
            PlaceInfoFragment.newInstance(model.id), R.id.gameCardMainContent,
            PlaceInfoFragment::class.java.simpleName, false
        )
    }

    fun showOtherGamesFragment() {
        showFragment(
            OtherGamesFragment.newInstance(), R.id.gameCardMainContent,
            OtherGamesFragment::class.java.simpleName, true
        )
    }

    fun showHomeFragment() {
        showFragment(
            HomeFragment.newInstance(), R.id.gameCardMainContent,
            HomeFragment::class.java.simpleName, false
        )
    }

    fun showHelpAndFeedbackFragment() {
        showFragment(
            HelpAndFeedbackFragment.newInstance(), R.id.gameCardMainContent,
            HelpAndFeedbackFragment::class.java.simpleName, true
        )
    }

    @JvmOverloads
    fun showUserEditingFragment() {
        showFragment(
            UserEditingFragment.newInstance(), R.id.gameCardMainContent,
            UserEditingFragment::class.java.simpleName, true
        )
    }

    /**
     * Targets R.id.welcomeScreenFrame rather than the main content container, with no back stack.
     */
    fun showWelcomeScreens() {
        showFragment(
            WelcomeFragment.newInstance(), R.id.welcomeScreenFrame,
            WelcomeFragment::class.java.simpleName
        )
    }

    /**
     * Needs setContentView to have run first; MainActivity calls it from initViews.
     */
    fun initDrawer() {
        drawerLayout = findViewById(R.id.drawerLayout)
        drawerLayout?.let {
            it.setViewScale(Gravity.START, 0.9f) //set height scale for main view (0f to 1f)
            it.setViewElevation(Gravity.START, 20f) //set main view elevation when drawer open (dimension)
            it.setRadius(Gravity.START, 48f) //set corner radius (dimension)
            // Shown only when the layout contains R.id.drawerLayout, since it is inside the let.
            showFragment(
                DrawerFragment.newInstance(), R.id.drawer_content,
                DrawerFragment::class.java.simpleName
            )
        }


    }

    override fun onBackPressed() {

        // With the start drawer open, back only closes it; otherwise, or when there is no drawer,
        // normal back handling runs.
        if (drawerLayout?.isDrawerOpen(Gravity.START) == true) closeDrawer()
        else super.onBackPressed()

    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(Gravity.START)
    }
}
