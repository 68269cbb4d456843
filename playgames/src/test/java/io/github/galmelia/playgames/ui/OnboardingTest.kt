/*
 * Walks the onboarding pager on a first launch, without onboarded(). Pages are turned with the
 * continue button, and the current page is read as the first visible item. Continue on the last
 * page finishes onboarding, and the per-page action buttons open the language picker or the rules.
 */
package io.github.galmelia.playgames.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingTest : SpyScreenTest() {

    private val pager get() = view<RecyclerView>(R.id.recycler_view)
    private fun page() = (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    private fun next() = click(view(R.id.continue_button))

    /**
     * Turns page times from the first page and checks that the pager landed there.
     */
    private fun startAndTurnTo(page: Int) {
        start()
        waitUntil("the pages") { pager.findViewHolderForAdapterPosition(0) != null }
        repeat(page) { next() }
        assertEquals(page, page())
    }

    /**
     * Returns the action button inside a page's own view; that page must be bound.
     */
    private fun pageButton(page: Int) = pager.findViewHolderForAdapterPosition(page)!!.itemView.find<android.view.View>(R.id.action_button)

    @Test
    fun continueOnTheLastOfThreePagesFinishesTheOnboarding() {
        startAndTurnTo(2)
        assertEquals(3, pager.adapter!!.itemCount)
        // Onboarding is not yet recorded on the last page; the final continue records it.
        assertFalse(koin<SettingsRepository>().isOnboardedValue())
        next()
        assertEquals(R.id.mainFragment, destination())
        assertTrue(koin<SettingsRepository>().isOnboardedValue())
    }

    @Test
    fun languagePageButtonOpensThePicker() {
        startAndTurnTo(1)
        click(pageButton(1))
        assertEquals(R.id.languagePickerFragment, destination())
        // the languages arrive from a background thread: let them land before the next test starts
        waitUntil("the languages") { view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(3) != null }
    }

    @Test
    fun rulesPageButtonOpensTheRules() {
        startAndTurnTo(2)
        click(pageButton(2))
        assertEquals(R.id.rulesFragment, destination())
    }
}
