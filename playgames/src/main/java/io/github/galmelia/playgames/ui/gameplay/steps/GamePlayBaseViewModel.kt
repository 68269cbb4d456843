/*
 * The base of the game steps' view models: stores the step the game stands at, so the loading
 * screen resumes there, and scores a finished round.
 */
package io.github.galmelia.playgames.ui.gameplay.steps

import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class GamePlayBaseViewModel(
    private val cacheRepository: CacheRepository,
    private val playersRepository: PlayersRepository
) : SpyBaseViewModel() {

    fun saveFlowStep(flowStep: CacheRepository.FlowStep) {
        cacheRepository.flowStep = flowStep
    }

    /**
     * Adds the round's points to the civilians and to the spies, keeps them with the game for the
     * result it resumes to, and counts the round.
     */
    fun handleRoundResults(pointsForCivilian: Int, pointsForSpies: Int) {
        cacheRepository.pointsForCivilianValue = pointsForCivilian
        cacheRepository.pointsForSpiesValue = pointsForSpies
        cacheRepository.incrementCompletedRoundCountInSession()
        viewModelScope.launch(Dispatchers.IO) {
            if (pointsForCivilian > 0) playersRepository.addPointsTo(pointsForCivilian, isForSpies = false)
            if (pointsForSpies > 0) playersRepository.addPointsTo(pointsForSpies, isForSpies = true)
        }
    }
}
