/*
 * The spy names the location: a correct answer scores for the spies, a wrong one for the
 * civilians, as a caught spy and a wrongly accused civilian score in the vote.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.spyAnswer.viewmodel

import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel

class SpyAnswerFragmentViewModel(
    cacheRepository: CacheRepository,
    playersRepository: PlayersRepository
) : GamePlayBaseViewModel(cacheRepository, playersRepository) {

    /** Scores the answer; returns the points for civilians and for spies. */
    fun answer(isCorrect: Boolean): Pair<Int, Int> =
        (if (isCorrect) 0 to POINTS_FOR_SPIES else POINTS_FOR_CIVILIAN to 0).also { (civilian, spies) ->
            handleRoundResults(civilian, spies)
        }

    private companion object {
        const val POINTS_FOR_CIVILIAN = 1
        const val POINTS_FOR_SPIES = 2
    }
}
