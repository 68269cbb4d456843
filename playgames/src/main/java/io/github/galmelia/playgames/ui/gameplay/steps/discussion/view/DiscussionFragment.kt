/*
 * Runs the discussion step of a game round. It plays a start sound, sets up a circular timer and
 * shows a dialog naming a randomly chosen first player. The view model's timerPair drives the
 * timer widget and moves the screen to voting once the pair's second value reaches zero. Two
 * buttons open a confirmation dialog tagged with a DialogType, and the dialog's onConfirm callback
 * uses that type to pick the vote or spy-answer screen.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.discussion.view

import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentDiscussionBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationButtonUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationDialogUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.DialogType
import io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.discussion.viewmodel.DiscussionFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class DiscussionFragment :
    GamePlayBaseFragment<DiscussionFragmentViewModel, FragmentDiscussionBinding>(),
    ConfirmationDialogFragment.Listener {
    /**
     * Resolved from the Koin container and used for the start-timer sound and for button click
     * sounds.
     */
    private val spySounds: SpySounds by inject()
    override val viewModel: DiscussionFragmentViewModel by viewModel()
    /**
     * Tells the base class that this screen is the DISCUSSION_SCREEN step of the game flow.
     */
    override val flowStep: CacheRepository.FlowStep = CacheRepository.FlowStep.DISCUSSION_SCREEN

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentDiscussionBinding =
        FragmentDiscussionBinding.inflate(layoutInflater)

    override fun initViews() {
        setupToolbar(R.string.discussion_header, false)
        spySounds.playStartTimer()
        // Resources are turned into pixel sizes, a bold typeface built from the rounded font, and
        // resolved colour ints before being passed in, so the timer view receives only plain
        // values.
        binding.timer.initialize(
            resources.getDimensionPixelSize(R.dimen.timer_stroke_width),
            Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.sf_compact_rounded_regular
                ),
                Typeface.BOLD
            ),
            resources.getDimensionPixelSize(R.dimen.timer_text_size),
            0F,
            100F,
            ContextCompat.getColor(
                requireContext(),
                R.color.white_20
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.pink
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.purple
            ),
        )

        // Asks for confirmation before voting starts. The dialog carries DialogType.START_VOTING,
        // which onConfirm later matches, and it is shown in childFragmentManager under the
        // dialog's TAG.
        binding.startVotingButton.setOnClickListener {
            spySounds.playClick()
            ConfirmationDialogFragment.create(
                ConfirmationDialogUiModel(
                    header = getString(R.string.error_warning),
                    description = getString(R.string.dialog_sure_want_start_voting),
                    confirmButton = ConfirmationButtonUiModel(
                        getString(R.string.button_confirm),
                    ),
                    cancelButton = ConfirmationButtonUiModel(
                        getString(R.string.button_cancel),
                    ),
                    type = DialogType.START_VOTING
                )
            ).show(
                childFragmentManager,
                ConfirmationDialogFragment.TAG
            )
        }

        // Same dialog as the voting button except for the description and
        // DialogType.START_SPY_ANSWER. The type is the only thing onConfirm uses to tell the two
        // requests apart.
        binding.spyAnswerButton.setOnClickListener {
            spySounds.playClick()

            ConfirmationDialogFragment.create(
                ConfirmationDialogUiModel(
                    header = getString(R.string.error_warning),
                    description = getString(R.string.dialog_sure_want_spy_answer),
                    confirmButton = ConfirmationButtonUiModel(
                        getString(R.string.button_confirm),
                    ),
                    cancelButton = ConfirmationButtonUiModel(
                        getString(R.string.button_cancel),
                    ),
                    type = DialogType.START_SPY_ANSWER
                )
            ).show(
                childFragmentManager,
                ConfirmationDialogFragment.TAG
            )
        }

        // The callback gets the chosen user, and the header pattern string is filled with that
        // user's userName. The message appears through the base class's displayErrorDialog with a
        // single understand button.
        viewModel.getRandomPlayer { user ->

            displayErrorDialog(
                getString(
                    R.string.discussion_random_first_player_header_pattern,
                    user.userName
                ),
                getString(R.string.discussion_random_first_player_bottom_description),
                getString(R.string.button_understand)
            )
        }
    }

    /**
     * Reached from two places: when the timer runs out and when the user confirms START_VOTING.
     * The vote destination gets the argument 1, and safeNavigate receives this fragment and the
     * discussion destination id.
     */
    private fun navigateVoteFragment() {
        findNavController().safeNavigate(
            this,
            DiscussionFragmentDirections.actionDiscussionFragmentToVoteFragment(1),
            R.id.discussionFragment
        )
    }

    /**
     * Reached only from onConfirm with DialogType.START_SPY_ANSWER.
     */
    private fun navigateSpyAnswerFragment() {
        findNavController().safeNavigate(
            this,
            DiscussionFragmentDirections.actionDiscussionFragmentToSpyAnswerFragment(),
            R.id.discussionFragment
        )
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each emission is a pair. A second value of 0L navigates to voting without a final widget
        // update. Any other value, for example a pair (a, 5L), is passed unchanged to
        // timer.update(a, 5L).
        viewModel.timerPair.observe(this) {
            if (it.second == 0L) {
                navigateVoteFragment()
            } else {
                binding.timer.update(it.first, it.second)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's timer when the fragment is destroyed for good; across a
        // configuration change the retained view model keeps it running for the new screen.
        if (!requireActivity().isChangingConfigurations) viewModel.forceStopTimer()
    }

    /**
     * The type comes back from the dialog that was confirmed. A null type or any other type leaves
     * the screen as it is.
     */
    override fun onConfirm(type: DialogType?) {
        when (type) {
            DialogType.START_VOTING -> navigateVoteFragment()
            DialogType.START_SPY_ANSWER -> navigateSpyAnswerFragment()
            else -> {}
        }
    }

    /**
     * Cancelling either dialog leaves this screen unchanged, and the timer keeps running.
     */
    override fun onCancel(type: DialogType?) {}

    companion object {
        /**
         * Fixed tag string for this fragment.
         */
        const val TAG = "DiscussionFragment"
    }
}
