package io.github.galmelia.playgames.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import io.github.galmelia.playgames.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test

/** Each drawer entry closes the drawer and reaches its screen, page or share sheet. */
class DrawerTest : SpyScreenTest() {

    private fun openDrawerAndClick(entry: Int) {
        onboarded()
        start()
        click(toolbarView(R.id.start_button))
        frames()
        val drawer = view<DrawerLayout>(R.id.drawer_layout)
        assertTrue(drawer.isOpen)
        click(drawerView(entry))
        frames()
        assertFalse(drawer.isOpen)
    }

    @Test
    fun collectionsOpensTheCollections() {
        // The collections screen is brought in by its own issue; until its class is in the build,
        // there is no screen to reach.
        assumeTrue(
            runCatching { Class.forName("io.github.galmelia.playgames.ui.collection.view.CollectionInMainFragment") }.isSuccess
        )
        openDrawerAndClick(R.id.collection_button)
        assertEquals(R.id.collectionInMainFragment, destination())
    }

    @Test
    fun faqOpensTheFaq() {
        openDrawerAndClick(R.id.faq_button)
        assertEquals(R.id.faqFragment, destination())
        assertEquals(View.VISIBLE, view<View>(R.id.send_button).visibility)
    }

    @Test
    fun rulesShowsTheFirstRuleCard() {
        openDrawerAndClick(R.id.rules_button)
        assertEquals(R.id.rulesFragment, destination())
        waitUntil("the first rule card") { activity.findViewById<TextView>(R.id.header)?.text?.toString() == "Choose the locations" }
        assertEquals("Pick the collections of locations the game draws from.", view<TextView>(R.id.description).text.toString())
    }

    @Test
    fun languageOpensThePicker() {
        openDrawerAndClick(R.id.language_button)
        assertEquals(R.id.languagePickerFragment, destination())
    }

    @Test
    fun termsOpenTheBrowser() {
        openDrawerAndClick(R.id.terms)
        val browser = startedActivity()!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://games-studio.example/terms.html", browser.dataString)
    }

    @Test
    fun privacyOpensTheBrowser() {
        openDrawerAndClick(R.id.privacy_button)
        val browser = startedActivity()!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://games-studio.example/privacy.html", browser.dataString)
    }

    @Test
    fun shareAppOpensTheShareSheet() {
        openDrawerAndClick(R.id.share_button)
        val chooser = startedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Spy", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Spy", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(
            "Play Spy with your friends: https://play.google.com/store/apps/details?id=com.example.spyfall",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}
