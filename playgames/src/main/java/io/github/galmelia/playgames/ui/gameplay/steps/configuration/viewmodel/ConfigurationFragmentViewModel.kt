/*
 * Exposes the spies count, the round time and their recommended values as LiveData taken straight
 * from the configuration repository, and forwards button-style increment and decrement requests to
 * that repository. The cache and players repositories are only handed to the base class. The view
 * model keeps no values of its own, so the UI observes these fields and sees whatever the
 * repository publishes after each change.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.configuration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigurationFragmentViewModel(
    cacheRepository: CacheRepository,
    playersRepository: PlayersRepository,
    private val configurationRepository: ConfigurationRepository
) : GamePlayBaseViewModel(cacheRepository, playersRepository) {

    /**
     * This is the repository's own LiveData instance, so updates made by the increment and
     * decrement calls below reach observers here without the view model posting anything.
     */
    val spiesCountLiveData: LiveData<Int> = configurationRepository.spiesCountLiveData

    val roundTimeInMinutesLiveData: LiveData<Long> = configurationRepository.roundTimeInMinutesLiveData

    val recommendedSpiesCountLiveData: LiveData<Int> = configurationRepository.recSpiesCountLiveData

    val recommendedRoundTimeInMinutesCountLiveData: LiveData<Long> =
        configurationRepository.recRoundTimeLiveData


    fun decrementSpiesCount() {
        // The work runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared. The function returns before the change happens, and the new value
        // is seen only through the LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            configurationRepository.decrementSpiesCount()
        }
    }

    fun incrementSpiesCount() {
        viewModelScope.launch(Dispatchers.IO) {
            configurationRepository.incrementSpiesCount()
        }
    }

    fun decrementRoundTime() {
        viewModelScope.launch(Dispatchers.IO) {
            configurationRepository.decrementRoundTimeInMinutes()
        }
    }

    fun incrementRoundTime() {
        viewModelScope.launch(Dispatchers.IO) {
            configurationRepository.incrementRoundTimeInMinutes()
        }
    }

}
