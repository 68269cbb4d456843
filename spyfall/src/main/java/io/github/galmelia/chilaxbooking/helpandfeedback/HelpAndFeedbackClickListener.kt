/*
 * Opens the help and feedback screen through the context it was given. It only acts when that
 * context is a BaseActivity; for any other context a click does nothing.
 */
package io.github.galmelia.chilaxbooking.helpandfeedback

import android.content.Context
import android.view.View

import io.github.galmelia.chilaxbooking.BaseActivity

class HelpAndFeedbackClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (context is BaseActivity) {
            context.showHelpAndFeedbackFragment()
        }
    }
}
