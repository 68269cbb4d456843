/*
 * Tells that a newer version is out, by its version name; Update opens the app's store page.
 */
package io.github.galmelia.playgames.ui.dialog.updateavailable.view

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.DialogInfoBinding
import io.github.galmelia.playgames.ui.base.dialog.SpyBaseDialogFragment
import io.github.galmelia.playgames.ui.dialog.updateavailable.viewmodel.UpdateAvailableDialogFragmentViewModel
import io.github.galmelia.playgames.utils.openBrowserLink
import io.github.galmelia.playgames.utils.sound.SpySounds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * The default value gives the class the no-argument constructor that Android uses to recreate
 * fragments.
 */
class UpdateAvailableDialogFragment(newestVersionName: String = "") :
    SpyBaseDialogFragment<UpdateAvailableDialogFragmentViewModel, DialogInfoBinding>() {

    init {
        // The version name is stored in the arguments rather than a field, and initViews reads it
        // back from there.
        arguments = bundleOf(ARGUMENTS_VERSION_NAME to newestVersionName)
    }

    private val spySounds: SpySounds by inject()

    override val viewModel: UpdateAvailableDialogFragmentViewModel by viewModel()

    override val style: Int
        get() = R.style.DialogFragmentTheme

    override val backgroundDrawableRes: Int
        get() = R.drawable.dialog_base_background

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = DialogInfoBinding.inflate(layoutInflater)

    override fun onCreateScreen() = Unit

    override fun initViews() {
        binding.header.setText(R.string.update_available_header)
        // The stored version name fills the description string's format argument.
        binding.description.text = getString(R.string.update_available_description, requireArguments().getString(ARGUMENTS_VERSION_NAME))
        binding.actionButton.setText(R.string.button_update)
        binding.actionButton.setOnClickListener {
            spySounds.playClick()
            "https://play.google.com/store/apps/details?id=${requireContext().packageName}".openBrowserLink(context)
            // The dialog closes right after the link is handed off; it has no other button.
            dismiss()
        }
    }

    override fun observeLiveData() = Unit

    private companion object {
        /**
         * The argument key is private to this dialog, so only the constructor and initViews use
         * it.
         */
        const val ARGUMENTS_VERSION_NAME = "UpdateAvailableDialogFragmentArguments_VersionName"
    }
}
