/*
 * On click, shows a new RateAppBottomFragment on the host activity's support fragment manager
 * under its TAG, and does nothing when the activity is null.
 */
package io.github.galmelia.chilaxbooking.rateapp

import android.view.View
import androidx.fragment.app.FragmentActivity

class RateAppClickListener(private val activity: FragmentActivity?) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity?.let {
            RateAppBottomFragment.newInstance()
                .show(
                    it.supportFragmentManager,
                    RateAppBottomFragment.TAG
                )
        }
    }
}
