/*
 * Base for the screen tests. It launches the app's activity under Robolectric, advances the main
 * looper by simulated time, and offers lookups for views, dialogs, navigation destinations and
 * started intents. Tests stage state through Koin with onboarded() or the repositories, call
 * start(), act with click(), and wait for background work with waitUntil(). Koin is stopped and
 * the default locale restored after each test.
 */
package io.github.galmelia.playgames.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.app.view.AppActivity
import io.github.galmelia.playgames.ui.dialog.news.datasource.NewsDataSource
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Starts the spy game from its launcher activity, as StartTest does, and reads its screens. */
@RunWith(RobolectricTestRunner::class)
abstract class SpyScreenTest {

    /**
     * Set by start(); reading activity before the first start() throws.
     */
    protected lateinit var controller: ActivityController<AppActivity>
    /**
     * Goes through the controller, so after another start() it gives the newest activity.
     */
    protected val activity: AppActivity get() = controller.get()
    /**
     * Captured when the test instance is built, before any language is applied.
     */
    private val initialLocale = Locale.getDefault()

    @After
    fun tearDown() {
        stopKoin()
        Locale.setDefault(initialLocale) // a picked language becomes the process default
    }

    protected inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Writes through the Koin graph, so it affects the next start(). It marks onboarding done and,
     * unless newsSeen is false, marks the currently unseen news as shown so the news dialog stays
     * away.
     */
    protected fun onboarded(newsSeen: Boolean = true) {
        koin<SettingsRepository>().setIsOnboarded(true)
        if (newsSeen) koin<NewsDataSource>().let { it.markShown(it.getUnseenNews()) }
    }

    /**
     * Each call builds a new activity through setup() and visible(), then gives the main looper
     * three seconds of simulated time for delayed work.
     */
    protected fun start(): AppActivity {
        controller = Robolectric.buildActivity(AppActivity::class.java).setup().visible()
        idle(3000)
        return activity
    }

    /**
     * Runs main-looper tasks due within the next millis of simulated time.
     */
    protected fun idle(millis: Long = 1000) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** Draws frame after frame: the drawer slides in its draw pass, which the host doesn't run. */
    protected fun frames() {
        // Draws sixty frames 16 ms apart, about a second in total. The decor view must already
        // have a size, since a bitmap needs positive width and height.
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(60) { root.draw(canvas); idle(16) }
    }

    /** Lets Room and Dispatchers.IO post back until [condition] holds. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        // Gives up after ten seconds of wall-clock time. The sleep gives background threads real
        // time, idle() runs whatever they posted to the main looper, and fail throws, ending the
        // loop.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            Thread.sleep(20)
            idle(100)
        }
    }

    /**
     * Returns null when the nav controller has no current destination.
     */
    protected fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /**
     * Returns the nav host's primary fragment, the screen on top; throws if there is none.
     */
    protected fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * These finders throw on a missing view instead of returning null.
     */
    protected fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    protected fun <T : View> view(id: Int): T = activity.window.decorView.find(id)
    protected fun <T : View> drawerView(id: Int): T = view<View>(R.id.drawer_content).find(id)
    protected fun <T : View> toolbarView(id: Int): T = view<View>(R.id.toolbar).find(id)
    protected fun text(view: View, id: Int) = view.find<TextView>(id).text.toString()

    /**
     * performClick runs the listener directly, then a second of looper time lets navigation and
     * dialogs settle.
     */
    protected fun click(view: View, millis: Long = 1000) {
        view.performClick()
        idle(millis)
    }

    /** The dialog showing under [tag] in [fragment]'s child fragment manager, or in the activity's. */
    protected fun dialog(tag: String, fragment: Fragment? = null): DialogFragment? =
        ((fragment?.childFragmentManager ?: activity.supportFragmentManager).findFragmentByTag(tag) as DialogFragment?)
            ?.takeIf { it.dialog?.isShowing == true }

    /** Takes the next activity the app started. */
    protected fun startedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Returns the resource id the current drawable was created from, as Robolectric records it.
     */
    protected fun ImageView.drawableRes() = shadowOf(drawable).createdFromResId
}
