/*
 * Drives the first-run flow under Robolectric: the splash screen starts the welcome pager, and
 * paging forward brings up Get started. Tapping it must finish the welcome screen and open the
 * main screen with the game card. A second splash start in the same test must go straight to the
 * main screen, because app data from the first run is still there. Koin is stopped after each test
 * so the next one can start it again.
 */
package io.github.galmelia.chilaxbooking

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = stopKoin()

    /** Starts the activity [from] asked for, as the system would. */
    private fun next(from: Activity): Activity {
        // This takes the newest intent off the shadow's list of started intents; component!! fails
        // the test if nothing was started or the intent names no class.
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun firstStartShowsWelcomePagesThenHomeAndTheNextStartGoesHome() {
        val welcome = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertTrue(welcome is WelcomeActivity)
        val getStarted = welcome.findViewById<View>(R.id.welcomeGetStartedButton)
        assertEquals(View.GONE, getStarted.visibility)
        welcome.findViewById<View>(R.id.forwardButton).performClick()
        // the page turn runs as on a device: time passes and a frame is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // createBitmap throws if the decor view has no nonzero size, so this relies on setup()
        // having laid the window out.
        welcome.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        assertEquals(View.VISIBLE, getStarted.visibility)
        // the last page shows its title above Get started
        val title = ArrayList<View>().also { welcome.window.decorView.findViewsWithText(it, "Your colours", View.FIND_VIEWS_WITH_TEXT) }
        // single() fails on zero or several matches, and getGlobalVisibleRect is false when the
        // title is not on screen.
        assertTrue(title.single().getGlobalVisibleRect(Rect()))

        getStarted.performClick()
        assertTrue(welcome.isFinishing)
        val main = next(welcome)
        assertTrue(main is MainActivity)
        assertEquals("Spy Game", text(main, R.id.gameCardHeaderTitle))
        assertEquals("Play", text(main, R.id.gameCardPlayButton))

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The intent is read without building the activity, so only the splash's routing decision
        // is checked.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
