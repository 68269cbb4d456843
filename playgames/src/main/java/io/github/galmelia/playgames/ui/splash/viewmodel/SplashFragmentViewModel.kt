/*
 * Runs a splash countdown that pushes its elapsed value into progress and, once the countdown
 * finishes, posts the stored onboarding flag into isOnboarded. The screen must call startTimer for
 * either value to change.
 */
package io.github.galmelia.playgames.ui.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.ucore.util.extensions.countDownTimer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashFragmentViewModel(
    private val settingsRepository: SettingsRepository
) : SpyBaseViewModel() {

    internal val progress = MutableLiveData(0)

    /**
     * Stays null until the countdown's finish callback posts the repository value, so observers
     * can tell "not known yet" apart from false.
     */
    internal val isOnboarded = MutableLiveData<Boolean>(null)

    fun startTimer() {
        countDownTimer(
            maxProgress,
            25L,
            { pass, _ ->
                viewModelScope.launch(Dispatchers.Main) {
                    progress.postValue(pass.toInt())
                }
            },
            {
                viewModelScope.launch(Dispatchers.Main) {
                    isOnboarded.postValue(settingsRepository.isOnboardedValue())
                }
            }
        ).start()
    }

    companion object {
        /**
         * Equals 2000, the first argument passed to countDownTimer.
         */
        val maxProgress = TimeUnit.SECONDS.toMillis(2)
    }
}
