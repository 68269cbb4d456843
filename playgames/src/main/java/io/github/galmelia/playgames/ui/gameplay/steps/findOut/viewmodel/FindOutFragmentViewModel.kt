/*
 * Prepares a round (spies drawn, a location drawn from the selected collections, the discussion
 * time reset; a resumed round keeps those stored) and passes the phone round: current is the
 * player whose turn it is, null once all have seen their role.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.findOut.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.LocationsRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.findOut.model.QueueUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FindOutFragmentViewModel(
    private val cacheRepository: CacheRepository,
    private val locationsRepository: LocationsRepository,
    private val playersRepository: PlayersRepository
) : GamePlayBaseViewModel(cacheRepository, playersRepository) {

    /**
     * Read when the step is opened, before it is stored as the flow step: a game left at find out
     * resumes with the round already dealt.
     */
    private val dealt = cacheRepository.flowStep == CacheRepository.FlowStep.FIND_OUT_SCREEN

    private var queue: List<QueueUiModel> = emptyList()
    private var position = 0

    private val _current = MutableLiveData<QueueUiModel?>()
    val current: LiveData<QueueUiModel?> = _current

    fun prepareRound(context: Context) {
        if (queue.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            if (!dealt) {
                playersRepository.randomizeSpies()
                locationsRepository.randomizeLocation(context)
                cacheRepository.discussionPassMillisValue = 0L
            }
            queue = cacheRepository.generateQueue(locationsRepository.getCurrentLocation())
            position = 0
            _current.postValue(queue.firstOrNull())
        }
    }

    fun moveNext() {
        position++
        _current.value = queue.getOrNull(position)
    }
}
