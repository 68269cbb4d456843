/*
 * Every click shows an error toast naming this class, whichever view was clicked.
 */
package io.github.galmelia.chilaxbooking.buypremium

import android.content.Context
import android.view.View
import io.github.galmelia.app_ui.view.toasty.Toasty

/**
 * The stored context is used to build each toast.
 */
class BuyPremiumClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View?) {
        Toasty.error(context, "BuyPremiumClickListener").show()
    }
}
