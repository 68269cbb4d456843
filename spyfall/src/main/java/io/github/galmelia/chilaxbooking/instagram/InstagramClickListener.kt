/*
 * Handles a click by opening a fixed Instagram profile link through the hosting activity, and does
 * nothing when the activity is null.
 */
package io.github.galmelia.chilaxbooking.instagram

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.github.galmelia.extensions_module.openLink

class InstagramClickListener(private val activity: FragmentActivity?) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity?.openLink("https://www.instagram.com/example.studio/")
    }
}
