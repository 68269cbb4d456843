/*
 * Holds the onboarding pages for the screen and saves the onboarded flag through the settings
 * repository. The pages are loaded once, from init, by a coroutine that reads every
 * OnboardingUiModel entry.
 */
package io.github.galmelia.playgames.ui.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.onboarding.model.OnboardingUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingFragmentViewModel(
    private val settingsRepository: SettingsRepository
) :
    SpyBaseViewModel() {

    /**
     * Starts as null, so observers must handle null until the posted list arrives.
     */
    internal val onboardingData: MutableLiveData<List<OnboardingUiModel>> = MutableLiveData(null)

    init {
        fetchOnboarding()
    }

    private fun fetchOnboarding() {
        viewModelScope.launch(Dispatchers.IO) {
            val onboarding = OnboardingUiModel.entries

            viewModelScope.launch(Dispatchers.Main) {
                onboardingData.postValue(onboarding)
            }
        }
    }

    /**
     * Delegates straight to the repository and returns what it returns.
     */
    fun setIsOnboarded(value: Boolean) = settingsRepository.setIsOnboarded(value)
}
