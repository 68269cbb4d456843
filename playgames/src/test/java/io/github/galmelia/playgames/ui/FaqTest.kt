package io.github.galmelia.playgames.ui

import android.content.Intent
import android.widget.EditText
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Sends a typed question from the FAQ screen, reached through the toolbar and the drawer. Blank
 * input is refused with an info dialog and no outgoing intent, while real text is handed to an
 * email app through a SENDTO intent.
 */
class FaqTest : SpyScreenTest() {

    /**
     * Opens the FAQ from a fresh onboarded start, types the question and presses send; the
     * assertions read what it left behind.
     */
    private fun send(question: String) {
        onboarded()
        start()
        click(toolbarView(R.id.start_button))
        click(drawerView(R.id.faq_button))
        assertEquals(R.id.faqFragment, destination())
        view<EditText>(R.id.input).setText(question)
        click(view(R.id.send_button))
    }

    @Test
    fun anEmptyQuestionIsRefused() {
        // Whitespace alone counts as empty.
        send("  ")
        assertNull(startedActivity())
        val warning = dialog(ErrorDialogFragment::class.java.name)!!.requireView()
        assertEquals("Type your question first.", text(warning, R.id.description))
    }

    @Test
    fun aQuestionIsSentByEmailToTheDeveloper() {
        send("How many spies can play?")
        val email = startedActivity()!!
        // The recipient appears both in the mailto data and in EXTRA_EMAIL, and the question
        // travels as EXTRA_TEXT.
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:developer@example.com", email.dataString)
        assertArrayEquals(arrayOf("developer@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("How many spies can play?", email.getStringExtra(Intent.EXTRA_TEXT))
    }
}
