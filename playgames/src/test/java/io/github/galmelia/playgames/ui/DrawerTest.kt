/*
 * Opens the navigation drawer from the toolbar's start button and taps its entries. It checks that
 * the drawer closes and that each entry either navigates or fires an outgoing intent, read with
 * startedActivity().
 */
package io.github.galmelia.playgames.ui

import android.content.Intent
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import io.github.galmelia.playgames.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The menu icon opens the drawer; each entry closes it and does its job. FAQ: see FaqTest. */
class DrawerTest : SpyScreenTest() {

    /**
     * With startFirst = false the running activity is reused, for a second entry in the same test.
     * frames() after each click lets the drawer slide fully open or shut before its state is
     * asserted.
     */
    private fun openDrawerAndClick(entry: Int, startFirst: Boolean = true) {
        if (startFirst) onboarded().also { start() }
        val drawer = view<DrawerLayout>(R.id.drawer_layout)
        click(toolbarView(R.id.start_button))
        frames()
        assertTrue(drawer.isOpen)
        click(drawerView(entry))
        frames()
        assertFalse(drawer.isOpen)
    }

    @Test
    fun rulesShowsTheFirstRuleCard() {
        openDrawerAndClick(R.id.rules_button)
        assertEquals(R.id.rulesFragment, destination())
        // The rule cards fill in after navigation, so the header of the first card is polled for.
        waitUntil("the first card") { activity.findViewById<TextView>(R.id.header)?.text.toString() == "Choose the locations" }
    }

    @Test
    fun languageOpensThePicker() {
        openDrawerAndClick(R.id.language_button)
        assertEquals(R.id.languagePickerFragment, destination())
    }

    @Test
    fun termsAndPrivacyOpenTheBrowser() {
        openDrawerAndClick(R.id.terms)
        assertEquals("https://games-studio.example/terms.html", startedActivity()?.dataString)
        // startedActivity() consumes intents in order, so the terms intent was taken above and
        // this call sees the privacy one.
        openDrawerAndClick(R.id.privacy_button, startFirst = false)
        val browser = startedActivity()!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://games-studio.example/privacy.html", browser.dataString)
    }

    @Test
    fun shareAppOpensTheShareSheet() {
        openDrawerAndClick(R.id.share_button)
        // Sharing wraps a SEND intent in a chooser; the inner intent and its text are read from
        // EXTRA_INTENT.
        val chooser = startedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Play Spy with your friends: https://play.google.com/store/apps/details?id=com.example.spyfall", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
