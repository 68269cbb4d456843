/*
 * Exposes the repository's players as a leaderboard for the leadership screen, ordered from most
 * to fewest points.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.leadership.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel

class LeadershipFragmentViewModel(
        private val playersRepository: PlayersRepository
) : SpyBaseViewModel() {
    /**
     * This is a getter, so each read builds a new mapped LiveData. Ties keep the repository's
     * order because sortedByDescending is stable.
     */
    internal val leadershipLiveData: LiveData<List<PlayerUiModel>>
        get() = playersRepository.getPlayersLiveData().map { players ->
            players.sortedByDescending { player -> player.points }
        }
}
