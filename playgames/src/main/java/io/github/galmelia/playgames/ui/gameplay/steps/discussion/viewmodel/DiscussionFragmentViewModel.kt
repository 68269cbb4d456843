/*
 * Runs the discussion step's countdown and lets the UI pick a random player. On creation it reads
 * the round length and the saved elapsed time on the IO dispatcher, then builds a timer that ticks
 * once per second. Each tick saves the elapsed millis to the cache and posts a progress value with
 * the seconds left through timerPair. The timer is only assigned once that coroutine runs, so
 * calls before then find it null.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.discussion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.percentage
import io.github.galmelia.ucore.util.timer.SkippableCountDownTimer

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiscussionFragmentViewModel(
    private val cacheRepository: CacheRepository,
    private val playersRepository: PlayersRepository,
    private val spySounds: SpySounds,
    configurationRepository: ConfigurationRepository
) : GamePlayBaseViewModel(cacheRepository, playersRepository) {

    private var timer: SkippableCountDownTimer? = null
    internal val timerPair = MutableLiveData<Pair<Float, Long>>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val durationInMillis =
                TimeUnit.MINUTES.toMillis(configurationRepository.roundTimeInMinutesValue)
            // Elapsed time saved by earlier ticks, passed to start below.
            val timeInMillis = cacheRepository.discussionPassMillisValue

            timer = SkippableCountDownTimer(
                durationInMillis,
                TimeUnit.SECONDS.toMillis(1L),
                { passTimeInMillis, leftTimeInSeconds ->
                    viewModelScope.launch(Dispatchers.IO) {
                        cacheRepository.discussionPassMillisValue = passTimeInMillis

                        val progress = durationInMillis.percentage(passTimeInMillis)

                        viewModelScope.launch(Dispatchers.Main) {
                            timerPair.postValue(progress to leftTimeInSeconds)
                        }
                    }
                },
                {
                    spySounds.playEndTimer()

                    viewModelScope.launch(Dispatchers.Main) {
                        // On finish, posts fixed values (100f, 0 seconds) instead of relying on
                        // the last tick's numbers.
                        timerPair.postValue(100f to 0L)
                    }
                }
            )

            viewModelScope.launch(Dispatchers.Main) {
                timer?.start(timeInMillis)
            }
        }
    }

    fun forceStopTimer() {
        // Does nothing if the init coroutine has not assigned the timer yet.
        timer?.cancel()
    }

    fun getRandomPlayer(result: (PlayerUiModel) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val players = playersRepository.getPlayers()

            viewModelScope.launch(Dispatchers.Main) {
                // random() throws NoSuchElementException if the repository returns an empty list.
                result(players.random())
            }
        }
    }
}
