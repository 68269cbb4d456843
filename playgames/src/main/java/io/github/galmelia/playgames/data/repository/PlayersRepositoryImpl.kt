/*
 * Wraps the players DAO and maps entities to UI models, including inside `LiveData` streams.
 * Adding, removing and clearing players call `configurationRepository.updateRecommendations()`
 * after the DAO write. Renaming does not call it. `randomizeSpies` draws `spiesCountValue` players
 * at random and rewrites every player's spy flag. `addPointsTo` routes points to spies or to
 * civilians.
 */
package io.github.galmelia.playgames.data.repository

import androidx.lifecycle.map
import io.github.galmelia.playgames.CustomExceptions
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.database.player.PlayerEntity
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.toPlayer
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.toPlayerUiModel

internal class PlayersRepositoryImpl(
    spyDatabase: SpyDatabase,
    private val configurationRepository: ConfigurationRepository
) : PlayersRepository {

    private val playersDao = spyDatabase.database.playersDao()

    override suspend fun addPlayer(player: PlayerUiModel) {
        playersDao.insert(player.toPlayer())
        // Runs after the insert so the recommendations see the new player list.
        configurationRepository.updateRecommendations()
    }

    override suspend fun removePlayer(uuid: String) {
        playersDao.remove(uuid)
        configurationRepository.updateRecommendations()
    }

    /**
     * Recommendations are not refreshed because the player count is unchanged.
     */
    override suspend fun renamePlayer(uuid: String, newName: String) {
        playersDao.updateName(uuid, newName)
    }

    override suspend fun getPlayers(): List<PlayerUiModel> = playersDao.getPlayers()
        .map(PlayerEntity::toPlayerUiModel)

    /**
     * Re-maps the whole list on every emission from the DAO.
     */
    override fun getPlayersLiveData() = playersDao.getPlayersLiveData().map {
        it.map(PlayerEntity::toPlayerUiModel)
    }

    /**
     * For example, 5 players with 2 spies configured: the list is shuffled and the first 2 are
     * taken. Then all 5 players are updated, so earlier spies are cleared. If the configured count
     * exceeds the number of players, the method throws instead.
     */
    override suspend fun randomizeSpies() {
        val players = getPlayers()
        val spiesCount = configurationRepository.spiesCountValue

        if (spiesCount <= players.size) {
            val spies = players
                .shuffled()
                .take(spiesCount)

            players.forEach { player ->
                player.uuid.run {
                    // Issues one DAO update per player, setting the flag to true only for uuids in
                    // the drawn subset.
                    playersDao.updateIsSpy(this, spies.any { spy -> spy.uuid == this })
                }
            }
        } else {
            throw CustomExceptions
                .SpiesCountIndexOutOfBoundsException(spiesCount, players.size)
        }
    }

    override suspend fun addPointsTo(points: Int, isForSpies: Boolean) {
        // Which players receive the points is left to the two DAO queries.
        if (isForSpies) playersDao.addPointsToSpies(points)
        else playersDao.addPointsToCivilian(points)
    }

    private fun clearSpies() {}

    override fun getSpiesLiveData() = playersDao.getSpiesLiveData().map {
        it.map(PlayerEntity::toPlayerUiModel)
    }

    override suspend fun clearPlayers() {
        playersDao.clear()
        configurationRepository.updateRecommendations()
    }
}
