/*
 * The FAQ screen: the player types a question and Send hands it to an e-mail app, addressed to the
 * developer (AppConstants.DeveloperContacts.DEVELOPER_EMAIL) with the app's name in the subject.
 * An empty question is refused with the info dialog, and so is a device with no e-mail app.
 */
package io.github.galmelia.playgames.ui.faq.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.AppConstants
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentFaqBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.faq.viewmodel.FaqFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class FaqFragment : SpyBaseFragment<FaqFragmentViewModel, FragmentFaqBinding>() {

    override val viewModel: FaqFragmentViewModel by viewModel()
    private val spySounds: SpySounds by inject()

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentFaqBinding =
        FragmentFaqBinding.inflate(layoutInflater)

    override fun initViews() {
        hideBottomSpace()
        toolbar.build()
            .showBlur()
            .displayHeaderText(R.string.faq_header)
            .displayStartIcon(R.drawable.ic_chevron_left) {
                findNavController().popBackStack()
            }
        binding.sendButton.setOnClickListener {
            spySounds.playClick()
            sendQuestion()
        }
    }

    override fun onCreateScreen() = Unit

    private fun sendQuestion() {
        val question = binding.input.text?.toString()?.trim().orEmpty()
        if (question.isEmpty()) {
            showWarning(R.string.faq_empty_question)
            return
        }
        val email = AppConstants.DeveloperContacts.DEVELOPER_EMAIL
        // SENDTO with a mailto: address offers only e-mail apps; the address also goes in
        // EXTRA_EMAIL for the apps that read it from there.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.faq_email_subject, getString(R.string.app_name)))
            putExtra(Intent.EXTRA_TEXT, question)
        }
        try {
            startActivity(intent)
            binding.input.text?.clear()
        } catch (e: ActivityNotFoundException) {
            showWarning(R.string.faq_no_email_app)
        }
    }

    private fun showWarning(descriptionRes: Int) = displayErrorDialog(
        headerText = getString(R.string.error_warning),
        descriptionText = getString(descriptionRes),
        buttonText = getString(R.string.button_understand),
    )
}
