/*
 * Shows a bottom sheet filled from an InfoBottomDialogBundle. newInstance stores the bundle as a
 * serializable argument, and onViewCreated reads it back. initView then fills the layout and hides
 * any button that is absent. Each button runs its listener and then dismisses the sheet.
 */
package io.github.galmelia.chilaxbooking.infodialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.ThemeResolverBottomSheetDialogFragment
import io.github.galmelia.extensions_module.UiUtils

class InfoBottomDialogFragment : ThemeResolverBottomSheetDialogFragment() {

    override val layoutRes: Int = R.layout.dialog_bottom_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is bound, so the layout keeps its default text and visibility.
        // The cast fails if the key is missing or holds another type.
        arguments?.let {
            initView(it.getSerializable(BUNDLE_APP_DIALOG) as InfoBottomDialogBundle)
        }
    }

    private fun initView(bundle: InfoBottomDialogBundle) {

        requireView().findViewById<AppCompatImageView>(R.id.dialog_close_button)
            .setOnClickListener { dismiss() }

        // closeIconVisibility is passed straight to View.visibility, so it must be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        requireView().findViewById<AppCompatImageView>(R.id.dialog_close_button)
            .visibility = bundle.closeIconVisibility

        UiUtils.setTextOrHide(requireView().findViewById<AppCompatTextView>(R.id.dialog_title), bundle.title)
        UiUtils.setTextOrHide(requireView().findViewById<AppCompatTextView>(R.id.dialog_description), bundle.description)

        val positiveButton = bundle.positiveActionButton
        val negativeButton = bundle.negativeActionButton

        // Visibility is set in both branches, so the layout's default never decides whether the
        // button appears.
        if (positiveButton != null) {
            requireView().findViewById<AppCompatButton>(R.id.dialog_positive_button)
                .visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.dialog_positive_button)
                .text = positiveButton.text
            requireView().findViewById<AppCompatButton>(R.id.dialog_positive_button)
                .setOnClickListener {
                    // The listener runs first and the sheet closes only afterwards, so a listener
                    // that throws leaves the sheet open.
                    positiveButton.listener()
                    dismiss()
                }
        } else {
            requireView().findViewById<AppCompatButton>(R.id.dialog_positive_button)
                .visibility = View.GONE
        }

        if (negativeButton != null) {
            // The negative action is looked up as a text view, not a button, unlike the positive
            // one.
            requireView().findViewById<AppCompatTextView>(R.id.dialog_negative_button)
                .visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.dialog_negative_button)
                .text = negativeButton.text
            requireView().findViewById<AppCompatTextView>(R.id.dialog_negative_button)
                .setOnClickListener {
                    negativeButton.listener()
                    dismiss()
                }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.dialog_negative_button)
                .visibility = View.GONE
        }

    }

    companion object {

        private const val BUNDLE_APP_DIALOG = "BUNDLE_APP_DIALOG"

        const val TAG = "BottomDialogFragment"

        /**
         * Build the fragment only through this method: onViewCreated binds nothing unless this
         * argument is set.
         */
        fun newInstance(bundleDialog: InfoBottomDialogBundle): InfoBottomDialogFragment {
            val fragment = InfoBottomDialogFragment()
            val bundle = Bundle().apply { putSerializable(BUNDLE_APP_DIALOG, bundleDialog) }
            fragment.arguments = bundle
            return fragment
        }

    }

}
