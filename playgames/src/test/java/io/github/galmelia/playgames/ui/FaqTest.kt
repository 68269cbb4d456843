package io.github.galmelia.playgames.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The FAQ: a typed question goes by e-mail to the developer; an empty one is refused. */
class FaqTest : SpyScreenTest() {

    private fun openFaq() {
        onboarded()
        start()
        click(toolbarView(R.id.start_button))
        click(drawerView(R.id.faq_button))
        assertEquals(R.id.faqFragment, destination())
    }

    @Test
    fun anEmptyQuestionIsRefused() {
        openFaq()
        view<EditText>(R.id.input).setText("   ")
        click(view(R.id.send_button))

        assertNull(startedActivity())
        val warning = dialog(ErrorDialogFragment::class.java.name)
        assertNotNull("the warning", warning)
        assertEquals("Warning", warning!!.requireView().find<TextView>(R.id.header).text.toString())
        assertEquals("Type your question first.", warning.requireView().find<TextView>(R.id.description).text.toString())
        click(warning.requireView().find(R.id.action_button))
        assertNull(dialog(ErrorDialogFragment::class.java.name))
        assertEquals(R.id.faqFragment, destination())
    }

    @Test
    fun aTypedQuestionIsSentByEmailToTheDeveloper() {
        openFaq()
        view<EditText>(R.id.input).setText("How many spies can play?")
        click(view(R.id.send_button))

        assertNull(dialog(ErrorDialogFragment::class.java.name))
        val email = startedActivity()!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:developer@example.com", email.dataString)
        assertArrayEquals(arrayOf("developer@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("A question about Spy", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("How many spies can play?", email.getStringExtra(Intent.EXTRA_TEXT))
    }
}
