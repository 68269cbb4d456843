/*
 * Opens the rules from the main screen's button and steps through the card pager. It checks one
 * card per continue, then the return to the main screen after the last card or through the
 * toolbar's back button.
 */
package io.github.galmelia.playgames.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.R
import org.junit.Assert.assertEquals
import org.junit.Test

class RulesTest : SpyScreenTest() {

    private val cards get() = view<RecyclerView>(R.id.recycler_view)

    private fun openRulesFromTheMainScreen() {
        onboarded()
        start()
        click(view(R.id.rules_button))
        assertEquals(R.id.rulesFragment, destination())
        waitUntil("the cards") { cards.findViewHolderForAdapterPosition(0) != null }
    }

    /**
     * Nine clicks move through positions 1 to 9. The tenth click, on the last card, navigates back
     * instead of paging.
     */
    @Test
    fun continueWalksTheTenCardsThenReturns() {
        openRulesFromTheMainScreen()
        assertEquals(10, cards.adapter!!.itemCount)
        for (next in 1..9) {
            click(view(R.id.continue_button))
            assertEquals(next, (cards.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        }
        assertEquals("Spies win", text(cards.findViewHolderForAdapterPosition(9)!!.itemView, R.id.header))
        click(view(R.id.continue_button))
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun backReturns() {
        openRulesFromTheMainScreen()
        click(toolbarView(R.id.start_button))
        assertEquals(R.id.mainFragment, destination())
    }
}
