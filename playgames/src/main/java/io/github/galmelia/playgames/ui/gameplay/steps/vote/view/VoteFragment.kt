/*
 * Runs the voting step of a round. The current voter picks candidates in a selectable list, and
 * pressing apply hands the adapter's selected items to the view model. The view model answers
 * either with an error text or with a SUMUP outcome. Each outcome shows a dialog and then does one
 * of three things: records points and opens the result screen, starts the next round, or repeats
 * the round. Two LiveData streams drive the screen: the current voter sets the name, progress text
 * and toolbar header, and each candidate list replaces the adapter contents and resets the
 * selection.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.vote.view

import android.view.LayoutInflater

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DefaultItemAnimator

import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentVoteBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.vote.adapter.VoteAdapter
import io.github.galmelia.playgames.ui.gameplay.steps.vote.model.VoteAdapterItem
import io.github.galmelia.playgames.ui.gameplay.steps.vote.viewmodel.VoteFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.vote.viewmodel.VoteFragmentViewModel.SUMUP
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import io.github.galmelia.ucore.util.extensions.trackPaddings
import io.github.galmelia.ucore.views.recycler.decoration.MarginItemDecoration
import io.github.galmelia.ucore.views.recycler.tracker.SelectionCallback

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VoteFragment : GamePlayBaseFragment<VoteFragmentViewModel, FragmentVoteBinding>() {

    companion object {
        const val TAG = "VoteFragment"
    }

    /**
     * Resolved lazily through Koin; plays a click on apply and a toggle on every selection change.
     */
    private val spySounds: SpySounds by inject()

    /**
     * Koin's viewModel delegate resolves this lazily, and the override lets the base fragment work
     * with the same instance that the callbacks below use.
     */
    override val viewModel: VoteFragmentViewModel by viewModel()
    override val flowStep: CacheRepository.FlowStep = CacheRepository.FlowStep.VOTE_SCREEN

    /**
     * Created once per fragment instance rather than per view binding; its tracker is also cleared
     * from the candidate observer.
     */
    private val voteAdapter = VoteAdapter()

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentVoteBinding {
        return FragmentVoteBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The header here is only the pattern; the observer on currentVoterLiveData fills it in
        // with the current round and the round count.
        setupToolbar(R.string.vote_header_pattern, true)
        initializeRecycler()

        binding.applyButton.setOnClickListener {
            spySounds.playClick()
            // The selection is read from the adapter only at click time, so nothing is collected
            // while the user toggles items. The first lambda receives an error text, the second a
            // SUMUP outcome.
            viewModel.processResponse(
                requireContext(),
                voteAdapter.getSelectedItems(),
                { errorText ->
                    displayErrorDialog(
                        headerText = getString(R.string.error_warning),
                        descriptionText = errorText,
                        buttonText = getString(R.string.button_understand)
                    )
                },
                { sumup ->
                    when (sumup) {
                        is SUMUP.CiviliansMadeMistakeInChoosingSpy -> {
                            // A wrong pick by the civilians ends the round in the spies' favour.
                            // The dialog shows the chosen candidate's name and vote count.
                            displayErrorDialog(
                                headerText = getString(R.string.discussion_civilian_made_mistake_header),
                                descriptionText = getString(
                                    R.string.discussion_civilian_made_mistake_description,
                                    sumup.candidate.player.userName,
                                    sumup.candidate.votes.toString()
                                ),
                                buttonText = getString(R.string.button_continue)
                            )
                            // The fixed score here is 0 for civilians and 2 for spies.
                            handleResults(
                                pointsForCivilian = 0,
                                pointsForSpies = 2
                            )

                        }
                        is SUMUP.SuccessAllSpiesGuessed -> {
                            // All spies were found, so the score is 1 for civilians and 0 for
                            // spies.
                            displayErrorDialog(
                                headerText = getString(R.string.discussion_civilian_guess_all_spies_header),
                                descriptionText = getString(
                                    R.string.discussion_civilian_guess_all_spies_description,
                                    sumup.candidate.player.userName,
                                    sumup.candidate.votes.toString()
                                ),
                                buttonText = getString(R.string.button_continue)
                            )
                            handleResults(
                                pointsForCivilian = 1,
                                pointsForSpies = 0
                            )
                        }
                        is SUMUP.SuccessSpyGuessedButThereAreMoreSpies -> {
                            // A spy was caught but more remain. No points are recorded and the
                            // screen does not navigate; voting continues in the next round.
                            displayErrorDialog(
                                headerText = getString(R.string.discussion_guess_spy_but_there_are_more_spies_header),
                                descriptionText = getString(
                                    R.string.discussion_guess_spy_but_there_are_more_spies_description,
                                    sumup.currentGuessedSpy.player.userName,
                                    sumup.currentGuessedSpy.votes.toString()
                                ),
                                buttonText = getString(R.string.button_next_round)
                            )
                            viewModel.nextRound()
                        }
                        is SUMUP.ErrorFewCandidatesHasTheSameVotesCount -> {
                            // A tie between candidates gives no result, so the same round is
                            // played again instead of scoring or advancing.
                            displayErrorDialog(
                                headerText = getString(R.string.error_warning),
                                descriptionText = getString(R.string.error_votes_equally_divided),
                                buttonText = getString(R.string.button_understand)
                            )
                            viewModel.repeatRound()
                        }
                    }
                }
            )
        }
        binding.recycler.trackPaddings(
            binding.bottomFrame,
            bottom = true
        )
    }

    /**
     * Points are recorded in the view model before navigating, and the same values go to the
     * result screen. fromVoting is always true here because the result comes from the vote.
     */
    private fun handleResults(pointsForCivilian: Int, pointsForSpies: Int) {
        // Points are stored in the view model first, and the same pair is then passed as
        // navigation arguments. For example, a civilian mistake sends 0 and 2.
        viewModel.handleRoundResults(pointsForCivilian, pointsForSpies)
        findNavController().safeNavigate(
            this,
            VoteFragmentDirections.actionVoteFragmentToResultFragment(
                pointsForCivilian = pointsForCivilian,
                pointsForSpies = pointsForSpies,
                fromVoting = true
            ),
            R.id.voteFragment
        )
    }

    /**
     * Attaches the shared adapter, a default item animator and margin spacing of padding_12 that
     * also applies at the edges. It then registers the callback that reacts to selection limits
     * and changes.
     */
    private fun initializeRecycler() {
        binding.recycler.adapter = voteAdapter
        binding.recycler.itemAnimator = DefaultItemAnimator()
        binding.recycler.addItemDecoration(
            MarginItemDecoration(
                spaceSize = resources.getDimensionPixelSize(R.dimen.padding_12),
                includeEdge = true
            )
        )

        // Only two hooks of this callback do anything: a forbidden selection and a change in the
        // selection. Single select and unselect events are ignored.
        voteAdapter.setupSelectionCallback(object : SelectionCallback<VoteAdapterItem, String> {
            override fun onSelect(selection: VoteAdapterItem?) {
            }

            override fun onSelectionForbidden(
                selection: VoteAdapterItem?,
                reason: SelectionCallback.Reason
            ) {
                // The reason argument is not inspected, so every forbidden selection shows the
                // same "no more votes" message.
                displayErrorDialog(
                    headerText = getString(R.string.error_warning),
                    descriptionText = getString(R.string.error_has_no_more_votes),
                    buttonText = getString(R.string.button_understand)
                )
            }

            override fun onUnselect(selection: VoteAdapterItem?) {}

            override fun onSelectionChanged(
                selection: List<VoteAdapterItem>,
                tracker: SelectionTracker<String>
            ) {
                spySounds.playToggle()
                // Only emptiness is checked, not the count. With nothing selected the text shows
                // the round progress. As soon as one item is selected, the text switches to the
                // "all votes" description.
                if (selection.isEmpty()) {
                    binding.bottomQueueDescription.text =
                        getString(
                            R.string.vote_remaining_votes_description,
                            viewModel.currentRound.toString(),
                            viewModel.actualRoundCount.toString()
                        )
                } else {
                    binding.bottomQueueDescription.text =
                        getString(R.string.vote_has_all_votes_description)
                }
            }
        })
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Fires for each new voter and refreshes everything that depends on the round: the voter's
        // name, the progress text and the toolbar header. All of them use currentRound and
        // actualRoundCount.
        viewModel.currentVoterLiveData.observe(this) { currentVoter ->
            binding.currentName.text = currentVoter.player.userName
            binding.bottomQueueDescription.text =
                getString(
                    R.string.vote_remaining_votes_description,
                    viewModel.currentRound.toString(),
                    viewModel.actualRoundCount.toString()
                )
            toolbar.displayHeaderText(
                getString(
                    R.string.vote_header_pattern,
                    viewModel.currentRound.toString(),
                    viewModel.actualRoundCount.toString()
                )
            )
        }
        // Each new candidate list replaces the old one and scrolls the list back to the top.
        // Clearing the tracker keeps the previous voter's picks from carrying over to the next
        // voter.
        viewModel.currentCandidatesLiveData.observe(this) { candidates ->
            voteAdapter.submitList(candidates)
            binding.recycler.smoothScrollToPosition(0)
            voteAdapter.tracker.clearSelection()
        }
    }
}
