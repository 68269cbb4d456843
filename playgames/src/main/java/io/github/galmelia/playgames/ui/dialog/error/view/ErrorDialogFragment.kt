/*
 * The info/error dialog behind displayErrorDialog: a header, a text and one button that closes it.
 * The texts travel in the arguments, so a recreated dialog shows them again.
 */
package io.github.galmelia.playgames.ui.dialog.error.view

import android.os.Bundle
import android.view.LayoutInflater
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.DialogInfoBinding
import io.github.galmelia.playgames.ui.base.dialog.SpyBaseDialogFragment
import io.github.galmelia.playgames.ui.dialog.error.viewmodel.ErrorDialogFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class ErrorDialogFragment : SpyBaseDialogFragment<ErrorDialogFragmentViewModel, DialogInfoBinding>() {

    companion object {
        private const val ARGUMENTS_HEADER = "ErrorDialogFragmentArguments_Header"
        private const val ARGUMENTS_DESCRIPTION = "ErrorDialogFragmentArguments_Description"
        private const val ARGUMENTS_BUTTON = "ErrorDialogFragmentArguments_Button"

        /**
         * Builds the dialog through the no-argument constructor, which Android needs to recreate
         * fragments; the three texts go under the keys above.
         */
        fun create(header: String, description: String, button: String) = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENTS_HEADER, header)
                putString(ARGUMENTS_DESCRIPTION, description)
                putString(ARGUMENTS_BUTTON, button)
            }
        }
    }

    /**
     * Koin's inject is lazy, so the sounds are resolved on first use.
     */
    private val spySounds: SpySounds by inject()

    override val viewModel: ErrorDialogFragmentViewModel by viewModel()

    override val style: Int
        get() = R.style.DialogFragmentTheme

    override val backgroundDrawableRes: Int
        get() = R.drawable.dialog_base_background

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = DialogInfoBinding.inflate(layoutInflater)

    /**
     * The info sound plays from this create hook, while the button plays only the click sound.
     */
    override fun onCreateScreen() {
        spySounds.playInfo()
    }

    override fun initViews() {
        // requireArguments throws if the dialog was not built through create; a missing key gives
        // a null text, which a TextView shows as empty.
        val arguments = requireArguments()
        binding.header.text = arguments.getString(ARGUMENTS_HEADER)
        binding.description.text = arguments.getString(ARGUMENTS_DESCRIPTION)
        binding.actionButton.text = arguments.getString(ARGUMENTS_BUTTON)
        // The single button plays the click sound, then dismisses; the dialog offers no other
        // action.
        binding.actionButton.setOnClickListener {
            spySounds.playClick()
            dismiss()
        }
    }

    /**
     * Nothing to observe, because every text comes from the arguments.
     */
    override fun observeLiveData() = Unit
}
