/*
 * Holds one player's data for the screens and converts it to and from the stored PlayerEntity,
 * passing the same four values in the same order. It also wraps a player for the vote list.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.players.model

import io.github.galmelia.playgames.database.player.PlayerEntity
import io.github.galmelia.playgames.ui.gameplay.steps.vote.model.VoteAdapterItem
import java.util.UUID

data class PlayerUiModel(
    val uuid: String,
    val userName: String,
    val isSpy: Boolean,
    val points: Long,
) {
    object Factory {
        /**
         * A new player has no name yet, no role and no points.
         */
        fun createNewPlayer(): PlayerUiModel =
            PlayerUiModel(UUID.randomUUID().toString(), "", false, 0L)
    }
}

fun PlayerUiModel.toPlayer(): PlayerEntity = PlayerEntity(uuid, userName, isSpy, points)

fun PlayerEntity.toPlayerUiModel(): PlayerUiModel = PlayerUiModel(uuid, userName, isSpy, points)

/**
 * The vote item starts with zero votes and is keyed by this player's uuid.
 */
fun PlayerUiModel.toVoteAdapterItem(): VoteAdapterItem = VoteAdapterItem(this)
