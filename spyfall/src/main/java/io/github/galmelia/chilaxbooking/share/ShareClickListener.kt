/*
 * Click handler that fills the share title, body and subject from string resources with the app
 * name and store link, then passes them to ShareUtils.share with the activity.
 */
package io.github.galmelia.chilaxbooking.share

import android.view.View

import androidx.fragment.app.FragmentActivity

import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.extensions_module.ShareUtils

class ShareClickListener(
    private val activity: FragmentActivity?,
    private val appStoreLink: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With a null activity the click does nothing.
        activity?.let {
            val appName = it.getString(R.string.APP_NAME)
            val shareTitle = String.format(it.getString(R.string.SHARE_TITLE), appName)
            // The app name fills the first placeholder and the store link the second.
            val shareBody = String.format(it.getString(R.string.SHARE_BODY), appName, appStoreLink)
            val shareSubject = String.format(it.getString(R.string.SHARE_SUBJECT), appName)

            ShareUtils.share(it, shareTitle, shareBody, shareSubject)
        }
    }
}
