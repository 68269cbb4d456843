/*
 * Checks what the launcher activity shows on the first and on a later start. Both starts pass the
 * splash first; the first then shows onboarding, and after it is finished a new AppActivity in the
 * same test goes straight to the main screen, so the finished onboarding must be stored.
 */
package io.github.galmelia.playgames

import android.widget.TextView
import androidx.navigation.findNavController
import io.github.galmelia.playgames.ui.app.view.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Stops Koin so the next test can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a new AppActivity, checks that the splash is its first destination, then advances the
     * looper 3 s so the splash moves on.
     */
    private fun start(): AppActivity {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        assertEquals(R.id.splashFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        return activity
    }

    @Test
    fun firstStartOnboardsThenNextStartOpensTheMainScreen() {
        val first = start()
        assertEquals(R.id.onboardingFragment, first.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // Three Continue clicks, each followed by a second of looper time, pass the onboarding
        // screens.
        repeat(3) {
            first.findViewById<TextView>(R.id.continue_button)!!.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        assertEquals(R.id.mainFragment, first.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        // A second activity, built in the same test, must skip onboarding.
        val next = start()
        assertEquals(R.id.mainFragment, next.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // The main screen's new-game button reads Start game.
        assertEquals("Start game", next.findViewById<TextView>(R.id.new_button)!!.text.toString())
    }
}
