/*
 * The whole leaderboard: every player by points, most first; Close goes back to the result.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.leadership.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentLeadershipBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.leadership.adapter.LeadershipAdapter
import io.github.galmelia.playgames.ui.gameplay.steps.leadership.viewmodel.LeadershipFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class LeadershipFragment : SpyBaseFragment<LeadershipFragmentViewModel, FragmentLeadershipBinding>() {

    private val spySounds: SpySounds by inject()
    override val viewModel: LeadershipFragmentViewModel by viewModel()
    /**
     * One adapter per fragment instance, attached to the recycler in initViews.
     */
    private val leadershipAdapter = LeadershipAdapter()

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = FragmentLeadershipBinding.inflate(layoutInflater)

    override fun initViews() {
        // No back icon is set on the toolbar, so the close button is the way out.
        toolbar.build().displayHeaderText(R.string.leadership_header)
        binding.recycler.adapter = leadershipAdapter
        binding.closeButton.setOnClickListener {
            spySounds.playClick()
            // Pops this screen off the navigation stack.
            findNavController().popBackStack()
        }
    }

    /**
     * There is no create-time work, because the list arrives through leadershipLiveData.
     */
    override fun onCreateScreen() = Unit

    override fun observeLiveData() {
        super.observeLiveData()
        // Observing with viewLifecycleOwner ties the observer to the view, so a new view receives
        // the latest list again; submitList diffs that list against the rows already shown.
        viewModel.leadershipLiveData.observe(viewLifecycleOwner) { players ->
            leadershipAdapter.submitList(players)
        }
    }
}
