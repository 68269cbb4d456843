/*
 * Lets the user type feedback and send it by email from the action bar's send icon.
 * resolveActionbar wires the back icon and the send icon, which calls sendFeedback. sendFeedback
 * reads the edit text from the fragment's view. It shows an error toast for empty input. Otherwise
 * it passes the text to EmailUtils, with a subject built from the name resource of the injected
 * GameData.
 */
package io.github.galmelia.chilaxbooking.helpandfeedback

import android.accounts.Account
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.app_ui.view.toasty.Toasty
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.chilaxbooking.place.create.DropDownAdapter
import io.github.galmelia.extensions_module.EmailUtils

import org.koin.android.ext.android.inject

class HelpAndFeedbackFragment : AbstractBaseFragment() {

    companion object {
        /**
         * The dollar is escaped with a backslash so that Kotlin keeps a literal %1$s for
         * String.format, instead of reading it as a string template.
         */
        const val EMAIL_SUBJECT_PATTERN = "[H&F] '%1\$s'"
        const val EMAIL_TYPE = "message/rfc822"

        fun newInstance(): HelpAndFeedbackFragment = HelpAndFeedbackFragment()
    }

    /**
     * Koin resolves this lazily, so GameData is first created when sendFeedback builds the
     * subject.
     */
    private val gameData: GameData by inject<GameData>()

    private var adapter: DropDownAdapter<Account>? = null

    override val layoutRes: Int = R.layout.fragment_help_and_feedback

    /**
     * The action bar id comes from the spyfall module's R, not this app's.
     */
    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    override fun init() {
        activity ?: return
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.clear()
        actionBar.setTitle(R.string.MENU_HELP_AND_FEEDBACK)
        actionBar.setLeftIcon(R.drawable.ic_arrow_back) { activity?.onBackPressed() }
        actionBar.setRightIcon(R.drawable.ic_send) { sendFeedback() }
        actionBar.dividerVisibility(View.VISIBLE)
        actionBar.visibility = View.VISIBLE
    }

    private fun sendFeedback() {
        // Returns silently when the fragment is detached.
        val context = context ?: return

        // requireView throws when the fragment has no view, so this relies on the send icon only
        // being tapped while the layout exists.
        val text = requireView().findViewById<AppCompatEditText>(R.id.feedbackEditText)
        val feedback = text.text.toString()

        // Only a zero-length text is rejected. Whitespace-only feedback is still sent.
        if (feedback.isEmpty()) {
            Toasty.error(context, R.string.TOAST_EMPTY_FEEDBACK).show()
        } else {
            // The subject quotes the game name resource. A name "Foo" gives "[H&F] 'Foo'".
            EmailUtils.sendEmail(
                this.context,
                "feedback@mail.example",
                String.format(EMAIL_SUBJECT_PATTERN, context.getString(gameData.data.name)),
                feedback
            )
        }
    }
}
