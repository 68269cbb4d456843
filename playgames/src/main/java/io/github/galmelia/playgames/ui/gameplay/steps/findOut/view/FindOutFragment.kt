/*
 * The find-out step: the phone passes round. Each player first sees only their name; Continue
 * shows their role (spy, or the location), the next Continue hands on to the next player. After
 * the last player the discussion starts.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.findOut.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentFindOutBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.findOut.viewmodel.FindOutFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class FindOutFragment : GamePlayBaseFragment<FindOutFragmentViewModel, FragmentFindOutBinding>() {

    private val spySounds: SpySounds by inject()
    override val viewModel: FindOutFragmentViewModel by viewModel()
    override val flowStep = CacheRepository.FlowStep.FIND_OUT_SCREEN

    /**
     * Records whether the current player's role is on screen, which decides what the next Continue
     * does. It lives in the fragment, so a recreated fragment starts with false, and the observer
     * shows the current player hidden again.
     */
    private var revealed = false

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = FragmentFindOutBinding.inflate(layoutInflater)

    override fun initViews() {
        setupToolbar(R.string.find_out_header, false)
        // prepareRound returns at once once the queue is filled, so a recreated view does not deal
        // a new round.
        viewModel.prepareRound(requireContext())
        binding.continueButton.setOnClickListener {
            // Clicks are ignored before the first player is posted and after the queue runs out.
            val current = viewModel.current.value ?: return@setOnClickListener
            spySounds.playClick()
            // Each player takes two presses: the first reveals the role and the second moves on.
            // With three players, six presses lead to the discussion.
            if (revealed) {
                viewModel.moveNext()
            } else {
                // Set here and cleared in the observer when the next player arrives.
                revealed = true
                binding.definitionView.reveal(current.isSpy, current.location)
                binding.findOutDescription.setText(R.string.find_out_remember)
            }
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.current.observe(viewLifecycleOwner) { current ->
            if (current == null) {
                findNavController().safeNavigate(
                    this,
                    FindOutFragmentDirections.actionFindOutFragmentToDiscussionFragment(),
                    R.id.findOutFragment
                )
            } else {
                // Each new player starts hidden, with only their name and the pass-the-phone text
                // shown.
                revealed = false
                binding.definitionView.showPlayer(current.playerName)
                binding.findOutDescription.setText(R.string.find_out_pass_phone)
            }
        }
    }
}
