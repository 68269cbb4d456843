package io.github.galmelia.playgames.ui.gameplay.steps.findOut.model

import io.github.galmelia.playgames.ui.collection.model.LocationUiModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel

/**
 * One turn of the find-out step: the player who looks, whether they are a spy, and the location
 * that civilians are shown.
 */
data class QueueUiModel(
    val playerName: String,
    val isSpy: Boolean,
    val location: LocationUiModel,
)

fun PlayerUiModel.toQueueUiModel(isSpy: Boolean, locationUiModel: LocationUiModel): QueueUiModel =
    QueueUiModel(userName, isSpy, locationUiModel)
