package io.github.galmelia.playgames.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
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

/**
 * Drives the real spy game under Robolectric: starts the launcher activity as the launcher would,
 * waits for the splash and for the work the screens hand to other threads, finds views, screens
 * and dialogs, and reads the intents the app started.
 */
@RunWith(RobolectricTestRunner::class)
abstract class SpyScreenTest {

    protected lateinit var controller: ActivityController<AppActivity>
    protected val activity: AppActivity get() = controller.get()

    private val initialLocale: Locale = Locale.getDefault()

    @After
    fun tearDownSpyScreen() {
        stopKoin()
        // Choosing a language sets the process default locale; the next test starts from the first.
        Locale.setDefault(initialLocale)
    }

    protected inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The onboarding done, and the news already seen unless asked otherwise. */
    protected fun onboarded(newsSeen: Boolean = true) {
        koin<SettingsRepository>().setIsOnboarded(true)
        if (newsSeen) koin<NewsDataSource>().let { it.markShown(it.getUnseenNews()) }
    }

    /** Opens the launcher activity and lets the splash run. */
    protected fun start(): AppActivity {
        controller = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().visible()
        idle(3000)
        return activity
    }

    protected fun idle(millis: Long = 1000) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /**
     * Draws the screen frame by frame for [millis]: the drawer slides in its draw pass
     * (computeScroll), which the host does not run by itself.
     */
    protected fun frames(millis: Long = 1000) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888))
        var left = millis
        while (left > 0) {
            root.draw(canvas)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            left -= 16
        }
    }

    /** Lets work on other threads (Room, Dispatchers.IO) post back to the main thread until [condition] holds. */
    protected fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    protected fun destination(): Int? = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    protected fun currentScreen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    protected fun <T : View> view(id: Int): T =
        activity.findViewById<T>(id) ?: throw AssertionError("No view ${activity.resources.getResourceName(id)} on screen")

    protected fun <T : View> View.find(id: Int): T =
        findViewById<T>(id) ?: throw AssertionError("No view ${resources.getResourceName(id)} in $this")

    protected fun <T : View> drawerView(id: Int): T = view<View>(R.id.drawer_content).find(id)

    protected fun <T : View> toolbarView(id: Int): T = view<View>(R.id.toolbar).find(id)

    protected fun click(view: View, millis: Long = 1000) {
        view.performClick()
        idle(millis)
    }

    /** The dialog shown with [tag] by [fragment]'s child fragment manager, or by the activity's. */
    protected fun dialog(tag: String, fragment: Fragment? = null): DialogFragment? {
        val manager = fragment?.childFragmentManager ?: activity.supportFragmentManager
        return (manager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.dialog?.isShowing == true }
    }

    /** The last activity the app started, left in place. */
    protected fun startedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

    /** The drawable resource an image view shows. */
    protected fun ImageView.shownDrawableRes(): Int = shadowOf(drawable).createdFromResId
}
