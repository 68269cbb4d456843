package io.github.galmelia.playgames.domain.repository

import io.github.galmelia.playgames.ui.collection.model.LocationUiModel
import io.github.galmelia.playgames.ui.gameplay.steps.findOut.model.QueueUiModel

/**
 * The state of the game in progress: the step it resumes to, the time already spent in
 * discussion, the points of the round's result and the rounds played in this session.
 */
interface CacheRepository {
    var flowStep: FlowStep
    var discussionPassMillisValue: Long
    var pointsForCivilianValue: Int
    var pointsForSpiesValue: Int
    var completedRoundCountInSession: Int

    fun incrementCompletedRoundCountInSession()

    suspend fun clearProcess()

    suspend fun generateQueue(locationUiModel: LocationUiModel): List<QueueUiModel>

    /**
     * The steps of a game; the loading screen resumes to the stored one. Stored by name.
     */
    enum class FlowStep {
        COLLECTIONS_SCREEN,
        PLAYERS_SCREEN,
        SETTINGS_SCREEN,
        FIND_OUT_SCREEN,
        DISCUSSION_SCREEN,
        VOTE_SCREEN,
        SPY_ANSWER_SCREEN,
        RESULT,
    }
}
