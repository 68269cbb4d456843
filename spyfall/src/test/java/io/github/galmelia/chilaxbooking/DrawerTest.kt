/*
 * Exercises the home screen and each drawer entry starting from SplashActivity. It marks the
 * welcome pages done in preferences, so the splash goes straight to MainActivity. Views are found
 * by their shown text, so the assertions depend on the English strings, or the Russian ones after
 * a language change. Intents are read from the activity that started them. Theme and language
 * changes recreate the activity, and the shared controller fetches the new instance.
 */
package io.github.galmelia.chilaxbooking

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.chilaxbooking.activity.GameActivity
import io.github.galmelia.chilaxbooking.helpandfeedback.HelpAndFeedbackFragment
import io.github.galmelia.chilaxbooking.rateapp.RateAppBottomFragment
import io.github.galmelia.widget.FloatSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The drawer's entries and the home tabs, reached from the start as a user would. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The store page that share, rate and other games are expected to open.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.example.spyfall"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Past the welcome pages, the start opens the home screen. */
    private fun home(): FragmentActivity {
        // commit() writes synchronously, so the flag is stored before the splash reads it. Mode 0
        // is MODE_PRIVATE, and the file name is the one PreferenceHelper uses.
        RuntimeEnvironment.getApplication().let { it.getSharedPreferences("${it.packageName}_preferences", 0) }
            .edit().putBoolean("IS_WELCOME_SCREEN_COMPLETED", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = shadowOf(splash).nextStartedActivity
        // The controller is kept so recreated() can fetch the instance that replaces this one.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    /**
     * A pre-order walk: each view comes before its children, in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only shown text views count, in tree order, so hidden tabs or screens add nothing.
     */
    private fun texts(root: View) = views(root).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** Taps the first view showing [text] that sits in something clickable. */
    private fun tap(root: View, text: String) {
        views(root).filter { (it as? TextView)?.text?.toString() == text }
            .firstNotNullOf { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } }.performClick()
        idle()
    }

    /**
     * The fragment currently in the main content container.
     */
    private fun screen(a: FragmentActivity) = a.supportFragmentManager.findFragmentById(R.id.gameCardMainContent)

    /**
     * Chooser intents carry the real intent in EXTRA_INTENT; this unwraps it, or returns a plain
     * intent as it is.
     */
    private fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity.let { it.getParcelableExtra(Intent.EXTRA_INTENT) ?: it }

    /** The activity that recreate() put in [a]'s place. */
    private fun recreated(a: FragmentActivity): FragmentActivity { idle(); return controller.get().also { assertTrue(it !== a) } }

    @After
    fun stop() = stopKoin()

    @Test
    fun homeShowsTheGameAndRulesTabsButNoExample() {
        val main = home()
        val tabs = texts(main.findViewById(R.id.tabLayout))
        // An exact list, so a third tab would fail the test.
        assertEquals(listOf("Game", "Rules"), tabs)
        tap(main.findViewById(R.id.tabLayout), "Rules")
        val shown = texts(main.window.decorView)
        assertTrue(shown.contains("Rule 1"))
        assertTrue(shown.any { "at least 3 players" in it })
    }

    @Test
    fun aChosenThemeColourAndDarkModeSurviveTheRecreate() {
        var main = home()
        tap(main.window.decorView, "Settings")
        // the settings list binds its blocks again, as on a refresh
        main.findViewById<RecyclerView>(R.id.settingsBlocks).adapter!!.notifyDataSetChanged()
        idle()
        val grid = main.findViewById<RecyclerView>(R.id.appThemeRecyclerView)
        // Picks the first colour in the theme grid; its selected label must appear before the
        // theme is applied.
        grid.getChildAt(0).performClick()
        idle()
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.selectedLabel).visibility)
        tap(main.window.decorView, "Dark")
        main.findViewById<View>(R.id.applyThemeButton).performClick()
        main = recreated(main)
        // Only the night bits of uiMode are compared.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val primary = TypedValue().also { main.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        // The primary colour after the recreate must resolve to the first grid colour, Melissa.
        assertEquals(ContextCompat.getColor(main, R.color.Melissa), primary.data)
    }

    @Test
    fun aChosenLanguageShowsTheHomeScreenInIt() {
        var main = home()
        tap(main.window.decorView, "Settings")
        // Taps the current language, then the new one.
        tap(main.findViewById(R.id.userLanguage), "English")
        tap(main.findViewById(R.id.userLanguage), "Русский")
        main.findViewById<View>(R.id.applyLanguage).performClick()
        main = recreated(main)
        // Leaves settings for the home screen, whose tabs the next lines read.
        main.onBackPressed(); idle()
        assertEquals(listOf("Игра", "Правила"), texts(main.findViewById(R.id.tabLayout)))
        tap(main.findViewById(R.id.tabLayout), "Правила")
        assertTrue(texts(main.window.decorView).contains("Правило 1"))
        tap(main.findViewById(R.id.tabLayout), "Игра")
        tap(main.window.decorView, "Играть")
        val game = Robolectric.buildActivity(GameActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(texts(game.window.decorView).containsAll(listOf("Добавить", "Старт")))
    }

    @Test
    fun emptyFeedbackIsRefusedAndTypedFeedbackOpensAnEmail() {
        val main = home()
        tap(main.window.decorView, "Help & feedback")
        assertTrue(screen(main) is HelpAndFeedbackFragment)
        val send = main.findViewById<View>(R.id.actionbarRightIcon)
        send.performClick()
        assertEquals("Write your feedback first", ShadowToast.getTextOfLatestToast())
        // An empty message starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        main.findViewById<TextView>(R.id.feedbackEditText).text = "More locations"
        send.performClick()
        // EmailUtils opens a chooser, so the mail intent is read from inside it.
        val mail = started(main)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("More locations", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("[H&F] 'Spy Game'", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun shareOffersTheStoreLink() {
        val main = home()
        tap(main.window.decorView, "Share")
        val share = started(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Play Spy Game with me: $store", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateFiveOpensTheStorePageAndLessOpensHelpAndFeedback() {
        val main = home()
        tap(main.window.decorView, "Rate app")
        val sheet = main.supportFragmentManager.findFragmentByTag(RateAppBottomFragment.TAG)!!.requireView()
        // With the seek bar untouched, the positive button opens the store page.
        sheet.findViewById<View>(R.id.dialog_positive_button).performClick()
        shadowOf(main).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(store, it.dataString) }
        // A rating of 4 sends the user to help and feedback, and the sheet is removed.
        sheet.findViewById<FloatSeekBar>(R.id.rateUsSeekBar).progress = 4
        sheet.findViewById<View>(R.id.dialog_positive_button).performClick()
        idle()
        assertTrue(screen(main) is HelpAndFeedbackFragment)
        assertNull(main.supportFragmentManager.findFragmentByTag(RateAppBottomFragment.TAG))
    }

    @Test
    fun instagramOpensItsPage() {
        val main = home()
        tap(main.window.decorView, "Instagram")
        assertEquals("https://www.instagram.com/example.studio/", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun otherGamesOpenTheirStorePageAndHomeLeadsBack() {
        val main = home()
        tap(main.window.decorView, "Other games")
        val list = main.findViewById<View>(R.id.gamesRecyclerView)
        assertTrue(texts(list).containsAll(listOf("Bottle", "Spy Game", "Spin the bottle.")))
        tap(list, "Spy Game")
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)
        tap(main.window.decorView, "Home")
        assertTrue(screen(main) is io.github.galmelia.chilaxbooking.home.HomeFragment)
    }
}
