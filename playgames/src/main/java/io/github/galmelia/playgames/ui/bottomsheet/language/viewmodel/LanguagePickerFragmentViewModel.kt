/*
 * Backs the language picker bottom sheet: it exposes the list of languages to choose from and the
 * language stored in settings, and writes a new choice back through SettingsRepository.
 * fetchAvailableLanguages shows loading, then a coroutine on the IO dispatcher waits 500 ms, posts
 * the static list from LanguagesDatasource and hides loading. currentLanguage reads the
 * repository's LiveData and parses each value into a LanguageUiModel.
 */
package io.github.galmelia.playgames.ui.bottomsheet.language.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.bottomsheet.language.datasource.LanguagesDatasource
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageAdapterItem
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguagePickerFragmentViewModel(
    private val settingsRepository: SettingsRepository
) : SpyBaseViewModel() {

    internal val availableLanguages: MutableLiveData<List<LanguageAdapterItem>> = MutableLiveData()

    /**
     * The getter runs map on every read, so each access returns a new LiveData; read it once per
     * observer.
     */
    internal val currentLanguage: LiveData<LanguageUiModel>
        get() = settingsRepository.currentLanguageLiveData()
            .map { LanguageUiModel.parse(it) }

    fun fetchAvailableLanguages() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            // postValue is needed instead of setting value directly, because this coroutine runs
            // on the IO dispatcher and not the main thread.
            availableLanguages.postValue(LanguagesDatasource.AVAILABLE_LANGUAGES)
            hideLoading()
        }
    }

    fun setCurrentLanguage(currentLanguage: LanguageUiModel) {
        settingsRepository.setCurrentLanguage(currentLanguage)
    }
}
