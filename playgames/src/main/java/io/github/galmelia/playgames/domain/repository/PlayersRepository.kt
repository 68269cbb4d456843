/*
 * Declares the player roster, edited by uuid and read once or observed as LiveData, plus the
 * random choice of spies and the awarding of points.
 */
package io.github.galmelia.playgames.domain.repository

import androidx.lifecycle.LiveData
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel

/**
 * The players of the game, their roles and their points.
 */
interface PlayersRepository {
    suspend fun addPlayer(player: PlayerUiModel)

    suspend fun removePlayer(uuid: String)

    suspend fun renamePlayer(uuid: String, newName: String)

    suspend fun getPlayers(): List<PlayerUiModel>

    fun getPlayersLiveData(): LiveData<List<PlayerUiModel>>

    suspend fun randomizeSpies()

    /**
     * isForSpies picks which side the points go to.
     */
    suspend fun addPointsTo(points: Int, isForSpies: Boolean)

    fun getSpiesLiveData(): LiveData<List<PlayerUiModel>>

    suspend fun clearPlayers()
}
