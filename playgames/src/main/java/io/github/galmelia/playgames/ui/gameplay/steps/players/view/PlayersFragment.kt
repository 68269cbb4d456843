/*
 * The players step: the list of players with add, rename and remove. Continue checks the stored
 * players (at least three, no empty and no duplicate name) and goes to the settings, or shows
 * what is wrong.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.players.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentPlayersBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.players.adapter.PlayersAdapter
import io.github.galmelia.playgames.ui.gameplay.steps.players.viewmodel.PlayersFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.viewmodel.PlayersFragmentViewModel.PlayerListError
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class PlayersFragment : GamePlayBaseFragment<PlayersFragmentViewModel, FragmentPlayersBinding>() {

    private val spySounds: SpySounds by inject()
    override val viewModel: PlayersFragmentViewModel by viewModel()
    override val flowStep = CacheRepository.FlowStep.PLAYERS_SCREEN

    /**
     * Built with the fragment, before its view exists. The callbacks only touch viewModel when a
     * row fires them. Rows report a player's uuid, never a list position.
     */
    private val playersAdapter = PlayersAdapter(
        onRename = { uuid, name -> viewModel.renamePlayer(uuid, name) },
        onRemove = { uuid -> viewModel.removePlayer(uuid) }
    )

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = FragmentPlayersBinding.inflate(layoutInflater)

    override fun initViews() {
        setupToolbar(R.string.players_header, false)
        // The adapter gets its rows only through playersLiveData, which is observed in
        // observeLiveData.
        binding.recycler.adapter = playersAdapter
        // A renamed row is bound again in place: a change animation would give it another holder,
        // which loses the name being typed and the cursor.
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.addButton.setOnClickListener {
            spySounds.playClick()
            // The click does not touch the adapter. A new row appears only when the view model's
            // list reaches playersLiveData.
            viewModel.addPlayer()
        }
        binding.continueButton.setOnClickListener {
            spySounds.playClick()
            // Exactly one of the two callbacks is expected to run. The error callback gets one
            // PlayerListError, which is mapped to a message below.
            viewModel.validatePlayersInDatabase(
                success = {
                    findNavController().safeNavigate(
                        this,
                        PlayersFragmentDirections.actionPlayersFragmentToConfigurationFragment(),
                        R.id.playersFragment
                    )
                },
                error = { error ->
                    displayErrorDialog(
                        getString(R.string.error_warning),
                        getString(
                            when (error) {
                                PlayerListError.INSUFFICIENT_PLAYERS -> R.string.players_error_insufficient
                                PlayerListError.EMPTY_NAME -> R.string.players_error_empty_name
                                PlayerListError.DUPLICATE_NAME -> R.string.players_error_duplicate_name
                            }
                        ),
                        getString(R.string.button_understand)
                    )
                }
            )
        }
    }

    override fun observeLiveData() {
        // super runs first so the base fragment's own observers are registered as well.
        super.observeLiveData()
        // Observing with viewLifecycleOwner ties the observer to the view. A recreated view
        // therefore gets one observer, not a second one alongside the old.
        viewModel.playersLiveData.observe(viewLifecycleOwner) { players ->
            playersAdapter.submitList(players)
        }
        // Each position the view model posts scrolls the list there with an animation, instead of
        // jumping.
        viewModel.visiblePositionLiveData.observe(viewLifecycleOwner) { position ->
            binding.recycler.smoothScrollToPosition(position)
        }
    }
}
