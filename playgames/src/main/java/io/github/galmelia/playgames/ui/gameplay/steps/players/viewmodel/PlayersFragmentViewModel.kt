/*
 * Backs the players step of gameplay: it shows the player list held by the repository and checks
 * it before the game moves on. On creation it adds three new players if none are stored. Adding,
 * renaming and removing players are passed to the repository on the IO dispatcher. Validation
 * shows loading, reads the stored players, then hides loading and calls one result callback on the
 * main thread.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.players.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.AppConstants
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayersFragmentViewModel(
    cacheRepository: CacheRepository,
    private val playersRepository: PlayersRepository,
    private val configurationRepository : ConfigurationRepository
) : GamePlayBaseViewModel(cacheRepository, playersRepository) {

    /**
     * Asks the repository on every access, so this view model keeps no copy of the list.
     */
    internal val playersLiveData: LiveData<List<PlayerUiModel>>
        get() = playersRepository.getPlayersLiveData()

    /**
     * Starts at 0 and is set back to 0 about 500 ms after each added player.
     */
    internal val visiblePositionLiveData = MutableLiveData(0)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val players = playersRepository.getPlayers()
            // The range 0..2 is inclusive, so an empty list is seeded with three players, each
            // added in its own coroutine.
            if (players.isEmpty()) (0..2).forEach { addPlayer() }
        }
    }

    fun addPlayer() {
        viewModelScope.launch(Dispatchers.IO) {
            val model = PlayerUiModel.Factory.createNewPlayer()
            playersRepository.addPlayer(model)
            // Recommendations are updated only after the new player has been stored.
            configurationRepository.updateRecommendations()
            delay(500L)
            viewModelScope.launch(Dispatchers.Main) {
                visiblePositionLiveData.postValue(0)
            }
        }
    }

    fun renamePlayer(uuid: String, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            playersRepository.renamePlayer(uuid, newName)
        }
    }

    fun removePlayer(uuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            playersRepository.removePlayer(uuid)
        }
    }

    fun validatePlayersInDatabase(
        success: () -> Unit,
        error: (PlayerListError) -> Unit
    ) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            // Checks run in order and the first match wins, so a list below the minimum count that
            // also has an empty name reports INSUFFICIENT_PLAYERS. Names must match exactly, so A,
            // A, B forms a group of two and gives DUPLICATE_NAME.
            val playerListError = playersRepository.getPlayers().let { players ->
                when {
                    // Check for too few players
                    players.size < AppConstants.Restrictions.MIN_PLAYERS_COUNT -> PlayerListError.INSUFFICIENT_PLAYERS
                    // Check for empty names
                    players.any { player -> player.userName.isEmpty() } -> PlayerListError.EMPTY_NAME
                    // Check for duplicate names
                    players.groupBy { player -> player.userName }
                        .any { grouped -> grouped.value.size > 1 } -> PlayerListError.DUPLICATE_NAME
                    else -> null
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                hideLoading()
                // Only one callback runs: error when a check failed, otherwise success.
                playerListError?.let(error::invoke) ?: success.invoke()
            }
        }
    }

    enum class PlayerListError { DUPLICATE_NAME, EMPTY_NAME, INSUFFICIENT_PLAYERS }
}
