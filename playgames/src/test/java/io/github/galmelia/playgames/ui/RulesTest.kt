package io.github.galmelia.playgames.ui

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules: ten cards, Continue to the next, and back to where they were opened after the last. */
class RulesTest : SpyScreenTest() {

    private val cards get() = view<RecyclerView>(R.id.recycler_view)

    private fun card(): Int = (cards.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    private fun header(position: Int) =
        cards.findViewHolderForAdapterPosition(position)!!.itemView.find<TextView>(R.id.header).text.toString()

    @Test
    fun tenCardsThenContinueReturns() {
        onboarded()
        start()
        click(view(R.id.rules_button))
        assertEquals(R.id.rulesFragment, destination())
        waitUntil("the rule cards") { cards.adapter?.itemCount == 10 && cards.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Choose the locations", header(0))

        for (next in 1..9) {
            click(view(R.id.continue_button))
            assertEquals(next, card())
        }
        assertEquals("Spies win", header(9))
        assertEquals(
            "A civilian voted out, or the location guessed, gives each spy two points.",
            cards.findViewHolderForAdapterPosition(9)!!.itemView.find<TextView>(R.id.description).text.toString()
        )

        click(view(R.id.continue_button))
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun backArrowReturns() {
        onboarded()
        start()
        click(view(R.id.rules_button))
        assertEquals(R.id.rulesFragment, destination())
        click(toolbarView(R.id.start_button))
        assertEquals(R.id.mainFragment, destination())
    }
}
