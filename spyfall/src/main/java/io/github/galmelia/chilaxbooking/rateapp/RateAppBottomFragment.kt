/*
 * Shows a bottom-sheet rating dialog whose float seek bar starts at the top score GOOD_VALUE. The
 * positive button sends a top rating to the store link from the injected GameData. Any lower
 * rating goes to the host activity's help and feedback screen. The negative button only dismisses.
 */
package io.github.galmelia.chilaxbooking.rateapp

import android.os.Bundle
import android.view.View
import io.github.galmelia.chilaxbooking.BaseActivity
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.ThemeResolverBottomSheetDialogFragment
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.extensions_module.openLink
import io.github.galmelia.widget.FloatSeekBar
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class RateAppBottomFragment : ThemeResolverBottomSheetDialogFragment(), KoinComponent {

    companion object {
        const val GOOD_VALUE = 5f
        const val TAG = "RateAppBottomFragment"
        fun newInstance() = RateAppBottomFragment()
    }

    private val gameData by inject<GameData>()

    override val layoutRes: Int = R.layout.bottom_rate_app
    /**
     * These getters look the view up on every access through requireView, so they throw if used
     * before the view is created or after it is destroyed.
     */
    private val rateUsSeekBar: FloatSeekBar get() = requireView().findViewById(R.id.rateUsSeekBar)
    private val dialog_positive_button: View get() = requireView().findViewById(R.id.dialog_positive_button)
    private val dialog_negative_button: View get() = requireView().findViewById(R.id.dialog_negative_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the bar starts at 5, pressing the positive button without moving it goes
        // straight to the store.
        rateUsSeekBar.setProgress(GOOD_VALUE)

        // A top rating opens the store page, anything lower leads to feedback
        dialog_positive_button.setOnClickListener {
            // A rating of 5 opens the store link, and this branch does not dismiss the dialog.
            if (rateUsSeekBar.progress >= GOOD_VALUE) {
                context?.openLink(gameData.data.appStoreLink)
            } else {
                // A host that is not BaseActivity gets no feedback screen, and the dialog is only
                // dismissed.
                if (activity is BaseActivity) {
                    (activity as BaseActivity).showHelpAndFeedbackFragment()
                    (activity as BaseActivity).closeDrawer()
                }
                dismiss()
            }
        }

        dialog_negative_button.setOnClickListener {
            dismiss()
        }
    }
}
