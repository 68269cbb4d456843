/*
 * Shows a two-button confirmation dialog whose text and type travel only through the fragment
 * arguments. create copies a ConfirmationDialogUiModel into a Bundle, and initViews reads those
 * keys back into the bound views. Either button plays a click, reports the stored DialogType to
 * the listener and then dismisses. The listener is found in onAttach and cleared in onDetach, so
 * callbacks reach a host only while the dialog is attached.
 */
package io.github.galmelia.playgames.ui.dialog.confirmation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.DialogConfirmationBinding
import io.github.galmelia.playgames.ui.base.dialog.SpyBaseDialogFragment
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationDialogUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.DialogType
import io.github.galmelia.playgames.ui.dialog.confirmation.viewmodel.ConfirmationDialogFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.getSerializableData
import org.koin.core.component.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmationDialogFragment :
    SpyBaseDialogFragment<ConfirmationDialogFragmentViewModel, DialogConfirmationBinding>() {
    companion object {
        const val TAG = "io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment"

        private const val ARGUMENTS_ID = "ConfirmationDialogFragmentArguments_Id"
        private const val ARGUMENTS_HEADER = "ConfirmationDialogFragmentArguments_Header"
        private const val ARGUMENTS_DESCRIPTION = "ConfirmationDialogFragmentArguments_Description"
        private const val ARGUMENTS_CONFIRM_BUTTON = "ConfirmationDialogFragmentArguments_Confirm_Button"
        private const val ARGUMENTS_CANCEL_BUTTON = "ConfirmationDialogFragmentArguments_Cancel_Button"

        /**
         * Puts the model into arguments rather than fields, so the values are restored if the
         * fragment is recreated; only each button's text is kept, not the rest of its button
         * model.
         */
        fun create(
            uiModel: ConfirmationDialogUiModel
        ) = ConfirmationDialogFragment().apply {
            arguments = Bundle()
            // Both click handlers read the type back with a non-null assertion, so it must be
            // present by the time either button is tapped.
            arguments?.putSerializable(ARGUMENTS_ID, uiModel.type)
            arguments?.putString(ARGUMENTS_HEADER, uiModel.header)
            arguments?.putString(ARGUMENTS_DESCRIPTION, uiModel.description)
            arguments?.putString(ARGUMENTS_CONFIRM_BUTTON, uiModel.confirmButton.text)
            arguments?.putString(ARGUMENTS_CANCEL_BUTTON, uiModel.cancelButton.text)
        }
    }

    interface Listener {
        fun onConfirm(type: DialogType?)
        fun onCancel(type: DialogType?)
    }

    /**
     * Null when neither the parent fragment nor the host context implements Listener, in which
     * case a click only plays the sound and dismisses.
     */
    private var listener: Listener? = null
    private val spySounds: SpySounds by inject()

    override val viewModel: ConfirmationDialogFragmentViewModel by viewModel()

    override val style: Int
        get() = R.style.DialogFragmentTheme

    override val backgroundDrawableRes: Int
        get() = R.drawable.dialog_base_background

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        DialogConfirmationBinding.inflate(layoutInflater)

    override fun onCreateScreen() {
    }

    override fun initViews() {
        val arguments = requireArguments()

        binding.header.text = arguments.getString(ARGUMENTS_HEADER)
        binding.description.text = arguments.getString(ARGUMENTS_DESCRIPTION)

        binding.confirmButton.text = arguments.getString(ARGUMENTS_CONFIRM_BUTTON)
        binding.confirmButton.setOnClickListener {
            spySounds.playClick()
            // The sound plays, then the listener hears the choice, and only then does the dialog
            // close.
            listener?.onConfirm(arguments.getSerializableData(ARGUMENTS_ID, DialogType::class.java)!!)
            dismiss()
        }

        binding.cancelButton.text = arguments.getString(ARGUMENTS_CANCEL_BUTTON)
        binding.cancelButton.setOnClickListener {
            spySounds.playClick()
            listener?.onCancel(arguments.getSerializableData(ARGUMENTS_ID, DialogType::class.java)!!)
            dismiss()
        }
    }

    override fun observeLiveData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins when both it and the host context implement Listener, so a
        // dialog shown by a fragment reports to that fragment.
        listener = parentFragment as? Listener ?: context as? Listener
    }

    override fun onDetach() {
        // Cleared before super, so the dialog keeps no reference to its host after detaching.
        listener = null
        super.onDetach()
    }
}
