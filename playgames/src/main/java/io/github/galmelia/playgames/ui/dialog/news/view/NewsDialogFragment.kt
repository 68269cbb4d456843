/*
 * Shows the news not seen yet, once each, with a button that closes the dialog.
 */
package io.github.galmelia.playgames.ui.dialog.news.view

import android.view.LayoutInflater
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.DialogInfoBinding
import io.github.galmelia.playgames.ui.base.dialog.SpyBaseDialogFragment
import io.github.galmelia.playgames.ui.dialog.news.viewmodel.NewsDialogFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class NewsDialogFragment : SpyBaseDialogFragment<NewsDialogFragmentViewModel, DialogInfoBinding>() {

    private val spySounds: SpySounds by inject()

    override val viewModel: NewsDialogFragmentViewModel by viewModel()

    override val style: Int
        get() = R.style.DialogFragmentTheme

    override val backgroundDrawableRes: Int
        get() = R.drawable.dialog_base_background

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = DialogInfoBinding.inflate(layoutInflater)

    /**
     * Unlike the error dialog, this one plays no sound when it is created.
     */
    override fun onCreateScreen() = Unit

    override fun initViews() {
        // takeNews returns the news and marks them shown in the same call, so later calls no
        // longer return these items.
        val news = viewModel.takeNews()
        // Several items are joined: headers one per line, and descriptions separated by a blank
        // line. For example, two items give the header text "A\nB".
        binding.header.text = news.joinToString("\n") { getString(it.headerRes) }
        binding.description.text = news.joinToString("\n\n") { getString(it.descriptionRes) }
        // The button text is fixed here; it is not taken from the news.
        binding.actionButton.setText(R.string.button_understand)
        binding.actionButton.setOnClickListener {
            spySounds.playClick()
            dismiss()
        }
    }

    /**
     * Nothing to observe, because the texts are set once in initViews.
     */
    override fun observeLiveData() = Unit
}
