/*
 * The spy names the location; the players say whether the answer was correct, which scores the
 * round and opens the result.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.spyAnswer.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentSpyAnswerBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.spyAnswer.viewmodel.SpyAnswerFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class SpyAnswerFragment : GamePlayBaseFragment<SpyAnswerFragmentViewModel, FragmentSpyAnswerBinding>() {

    private val spySounds: SpySounds by inject()
    override val viewModel: SpyAnswerFragmentViewModel by viewModel()
    override val flowStep = CacheRepository.FlowStep.SPY_ANSWER_SCREEN

    override fun inflateViewBinding(layoutInflater: LayoutInflater) = FragmentSpyAnswerBinding.inflate(layoutInflater)

    override fun initViews() {
        setupToolbar(R.string.spy_answer_header, false)
        binding.correctAnswerButton.setOnClickListener { answer(isCorrect = true) }
        binding.incorrectAnswerButton.setOnClickListener { answer(isCorrect = false) }
    }

    private fun answer(isCorrect: Boolean) {
        // Both buttons lead here. Once navigation has left this screen, further taps return before
        // scoring, so a quick double tap cannot score the round twice.
        if (findNavController().currentDestination?.id != R.id.spyAnswerFragment) return
        spySounds.playClick()
        // answer records the round's points as it runs and returns (civilian, spies). A correct
        // guess gives (0, 2) and a wrong one gives (1, 0).
        val (pointsForCivilian, pointsForSpies) = viewModel.answer(isCorrect)
        // fromVoting is passed as false from this screen. The two point values go on to the result
        // screen unchanged.
        findNavController().safeNavigate(
            this,
            SpyAnswerFragmentDirections.actionSpyAnswerFragmentToResultFragment(pointsForCivilian, pointsForSpies, false),
            R.id.spyAnswerFragment
        )
    }
}
