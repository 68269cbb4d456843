/*
 * Click listener that, for any click, only shows an error toast whose text is its own class name.
 */
package io.github.galmelia.chilaxbooking.advertisement

import android.content.Context
import android.view.View
import io.github.galmelia.app_ui.view.toasty.Toasty

class TurnOffAdsClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View?) {
        Toasty.error(context, "TurnOffAdsClickListener").show()
    }
}
