/*
 * Runs the end-of-round score screen. Setup hides the toolbar, plays a results sound and passes
 * the civilian and spy point values from the navigation arguments to the view model. The view
 * model then publishes header text, a points pair and a leadership list through LiveData, and
 * observeLiveData binds these to the views. Both buttons leave the screen through safeNavigate
 * with R.id.resultFragment as the expected current destination.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.result.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentResultBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.leadership.adapter.LeadershipAdapter
import io.github.galmelia.playgames.ui.gameplay.steps.result.viewmodel.ResultFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import io.github.galmelia.ucore.util.textview.setHtmlText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResultFragment : GamePlayBaseFragment<ResultFragmentViewModel, FragmentResultBinding>() {

	private val spySounds: SpySounds by inject()
	override val viewModel: ResultFragmentViewModel by viewModel()

	/**
	 * Marks this screen as the RESULT step for the base class.
	 */
	override val flowStep = CacheRepository.FlowStep.RESULT

	private val navArgs by navArgs<ResultFragmentArgs>()

	/**
	 * Created once per fragment instance and attached in initLeadershipRecycler; its rows come
	 * only from leadershipLiveData.
	 */
	private val leadershipAdapter = LeadershipAdapter()

	override fun inflateViewBinding(
		layoutInflater: LayoutInflater,
	): FragmentResultBinding {
		return FragmentResultBinding.inflate(layoutInflater)
	}

	override fun initViews() {
		toolbar.hide()
		spySounds.playResults()

		// Returns nothing here; its outputs reach the views later through the three LiveData
		// streams observed below.
		viewModel.handleResults(
			requireContext(),
			navArgs.pointsForCivilian,
			navArgs.pointsForSpies
		)

		binding.continueButton.setOnClickListener {
			spySounds.playClick()
			findNavController().safeNavigate(
				this,
				ResultFragmentDirections.actionResultFragmentToCollectionInGameFragment(),
				R.id.resultFragment
			)
			// Runs after the navigation call and gets the activity reference, which may be null.
			viewModel.tryDisplayInAppReview(activity)
		}

		binding.leadershipShowAllButton.setOnClickListener {
			spySounds.playInfo()
			findNavController().safeNavigate(
				this,
				ResultFragmentDirections.actionResultFragmentToLeadershipFragment(),
				R.id.resultFragment
			)
		}

		initLeadershipRecycler()
	}

	private fun initLeadershipRecycler() {
		binding.recyclerView.apply {
			adapter = leadershipAdapter
			itemAnimator = DefaultItemAnimator()
		}
	}

	override fun observeLiveData() {
		super.observeLiveData()

		viewModel.headerText.observe(this) {
			binding.header.text = it
		}

		// first is the point count and second chooses the side: (3, true) formats the spies string
		// with "3", while (3, false) uses the civilian string.
		viewModel.pointToLiveData.observe(this) {
			binding.pointsToValueView.setHtmlText(
				if (it.second) {
					getString(R.string.result_screen_add_points_to_spies, it.first.toString())
				} else {
					getString(R.string.result_screen_add_points_to_civilian, it.first.toString())
				}
			)
		}

		viewModel.leadershipLiveData.observe(this) {
			leadershipAdapter.submitList(it)
		}
	}

	companion object {
		const val TAG = "SpyAnswerFragment"
	}

}
