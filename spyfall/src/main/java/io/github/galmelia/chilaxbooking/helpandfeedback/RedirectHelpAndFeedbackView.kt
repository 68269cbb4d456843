/*
 * Compound view that inflates a prompt layout into itself and opens help and feedback when tapped
 * anywhere. Its text view gets a formatted message with the menu label inserted, and the text from
 * that label to the end is underlined and coloured.
 */
package io.github.galmelia.chilaxbooking.helpandfeedback

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.github.galmelia.chilaxbooking.R

import java.io.Serializable

class RedirectHelpAndFeedbackView : RelativeLayout, Serializable {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Runs after whichever of the three constructors is used, so the layout, click handling and
     * text are always set up.
     */
    init {
        init()
    }

    private fun inflate() {
        View.inflate(context, R.layout.view_have_any_questiong_contact_us, this)
    }

    private fun init() {
        inflate()

        setOnClickListener(HelpAndFeedbackClickListener(context))

        val helpAndFeedbackText = context.getString(R.string.MENU_HELP_AND_FEEDBACK)
        val formatText = context.getString(R.string.HELP_GO_TO_HELP_AND_FEEDBACK_SECTION)
        // The format string takes the menu label as its argument, so the label appears inside the
        // final message.
        val formatted = String.format(formatText, helpAndFeedbackText)
        val spannable = SpannableString(formatted)
        // Both spans start at the first place the label occurs and run to the end of the message.
        // For example, in "Go to Help", styling starts at "Help".
        spannable.setSpan(UnderlineSpan(), formatted.indexOf(helpAndFeedbackText), formatted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.textOnBackground)), formatted.indexOf(helpAndFeedbackText), formatted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This lookup must come after inflate(), because the text view belongs to the inflated
        // layout.
        findViewById<TextView>(R.id.openHelpAndFeedbackSectionView).text = spannable
    }
}
