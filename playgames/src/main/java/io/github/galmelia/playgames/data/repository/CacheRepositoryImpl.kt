/*
 * Holds the state of a running game: the flow step, discussion timer and point totals are read
 * from and written to preferences on every access, while the completed-round counter lives only in
 * memory. clearProcess resets the process through the other repositories, and generateQueue builds
 * queue models from the stored players.
 */
package io.github.galmelia.playgames.data.repository

import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.CacheRepository.FlowStep
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.LocationsRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.collection.model.LocationUiModel
import io.github.galmelia.playgames.ui.gameplay.steps.findOut.model.QueueUiModel
import io.github.galmelia.playgames.ui.gameplay.steps.findOut.model.toQueueUiModel
import io.github.galmelia.ucore.util.preferences.PreferencesUtils

internal class CacheRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val playersRepository: PlayersRepository,
    private val locationsRepository: LocationsRepository,
    private val preferencesUtils: PreferencesUtils
) : CacheRepository {

    /**
     * Falls back to the default name both when the key is absent and when the stored value comes
     * back null.
     */
    private var flowStepName: String
        get() = preferencesUtils.getStringData(
            key = SP_FLOW_STEP,
            defaultValue = SP_FLOW_STEP_DEFAULT_VALUE
        ) ?: SP_FLOW_STEP_DEFAULT_VALUE
        set(value) = preferencesUtils.saveData(SP_FLOW_STEP, value)

    private var discussionPassMillis: Long
        get() = preferencesUtils.getLongData(
            SP_DISCUSSION_PASS_MILLIS, SP_DISCUSSION_PASS_MILLIS_DEFAULT_VALUE
        )
        set(value) = preferencesUtils.saveData(SP_DISCUSSION_PASS_MILLIS, value)

    /**
     * Stored by enum name; valueOf throws IllegalArgumentException if the stored string matches no
     * FlowStep constant.
     */
    override var flowStep: FlowStep
        get() = FlowStep.valueOf(flowStepName)
        set(step) {
            flowStepName = step.name
        }

    override var discussionPassMillisValue: Long
        get() = discussionPassMillis
        set(passMillis) {
            discussionPassMillis = passMillis
        }

    override var pointsForCivilianValue: Int
        get() = preferencesUtils.getIntData(SP_POINTS_FOR_CIVILIAN)
        set(points) = preferencesUtils.saveData(SP_POINTS_FOR_CIVILIAN, points)

    override var pointsForSpiesValue: Int
        get() = preferencesUtils.getIntData(SP_POINTS_FOR_SPIES)
        set(points) = preferencesUtils.saveData(SP_POINTS_FOR_SPIES, points)

    /**
     * Not persisted, so it starts again at 0 whenever this instance is recreated, and clearProcess
     * leaves it untouched.
     */
    override var completedRoundCountInSession: Int = 0

    override fun incrementCompletedRoundCountInSession() {
        completedRoundCountInSession += 1
    }

    /**
     * Points and the session round count are not reset here, so they carry over into the next
     * process.
     */
    override suspend fun clearProcess() {
        configurationRepository.clearConfiguration()
        playersRepository.clearPlayers()
        locationsRepository.clearCurrentLocation()
        discussionPassMillisValue = 0L

        // Sends the flow back to the collections screen, so the next read of flowStep resumes from
        // there.
        flowStep = FlowStep.COLLECTIONS_SCREEN
    }

    /**
     * Gives one entry per player in the order getPlayers returns them, each with that player's spy
     * flag and the same location; with no players the list is empty.
     */
    override suspend fun generateQueue(locationUiModel: LocationUiModel): List<QueueUiModel> =
        playersRepository.getPlayers().map { playerDomainModel ->
            playerDomainModel.toQueueUiModel(playerDomainModel.isSpy, locationUiModel)
        }
}
