package io.github.galmelia.playgames.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The first start's three pages, their Language and Rules buttons, and Continue on the last. */
class OnboardingTest : SpyScreenTest() {

    private val pager get() = view<RecyclerView>(R.id.recycler_view)

    private fun page(): Int = (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    private fun pageView(position: Int): View = pager.findViewHolderForAdapterPosition(position)!!.itemView

    private fun next() = click(view(R.id.continue_button))

    private fun startOnTheFirstPage() {
        start()
        assertEquals(R.id.onboardingFragment, destination())
        waitUntil("the pages") { pager.findViewHolderForAdapterPosition(0) != null }
    }

    @Test
    fun threePagesThenContinueMarksOnboardingDoneAndOpensTheMainScreen() {
        startOnTheFirstPage()
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, page())
        assertEquals("Welcome", pageView(0).find<TextView>(R.id.header).text.toString())
        assertEquals(View.INVISIBLE, pageView(0).find<View>(R.id.action_button).visibility)

        next()
        assertEquals(1, page())
        assertEquals("Language", pageView(1).find<TextView>(R.id.header).text.toString())
        next()
        assertEquals(2, page())
        assertEquals("Rules", pageView(2).find<TextView>(R.id.header).text.toString())
        assertFalse(koin<SettingsRepository>().isOnboardedValue())

        next()
        assertEquals(R.id.mainFragment, destination())
        assertTrue(koin<SettingsRepository>().isOnboardedValue())
    }

    @Test
    fun languagePageButtonOpensThePicker() {
        startOnTheFirstPage()
        next()
        val button = pageView(1).find<TextView>(R.id.action_button)
        assertEquals("Select language", button.text.toString())
        click(button)
        assertEquals(R.id.languagePickerFragment, destination())

        // Back returns to the onboarding, which is not done yet.
        click(toolbarView(R.id.start_button))
        assertEquals(R.id.onboardingFragment, destination())
        assertFalse(koin<SettingsRepository>().isOnboardedValue())
    }

    @Test
    fun rulesPageButtonOpensTheRules() {
        startOnTheFirstPage()
        next()
        next()
        val button = pageView(2).find<TextView>(R.id.action_button)
        assertEquals("Read the rules", button.text.toString())
        click(button)
        assertEquals(R.id.rulesFragment, destination())
        waitUntil("the first rule card") { activity.findViewById<TextView>(R.id.header)?.text?.toString() == "Choose the locations" }
    }
}
