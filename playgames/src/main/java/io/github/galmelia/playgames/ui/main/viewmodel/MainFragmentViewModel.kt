/*
 * Backs the main screen: it exposes the player list and the current language as LiveData, clears
 * the saved game, and decides whether to show an update prompt or news. Repository work runs on
 * the IO dispatcher and callbacks are invoked on Main. checkForNews reads
 * settingsRepository.canShowUpdateDialogAgain, and onHasUpdateDialogDisplayed stores the current
 * time in that same settings repository.
 */
package io.github.galmelia.playgames.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel
import io.github.galmelia.playgames.ui.dialog.news.datasource.NewsDataSource
import io.github.galmelia.playgames.ui.dialog.news.model.NewsUiModel
import io.github.galmelia.playgames.ui.dialog.news.viewmodel.NewsDialogFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.ucore.util.preferences.PreferencesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The first two constructor parameters are passed only to NewsDialogFragmentViewModel; the four
 * repositories are kept for this class's own calls.
 */
class MainFragmentViewModel(
    preferencesUtils: PreferencesUtils,
    newsDataSource: NewsDataSource,
    private val playersRepository: PlayersRepository,
    private val configurationRepository: ConfigurationRepository,
    private val settingsRepository: SettingsRepository,
    private val cacheRepository: CacheRepository
) : NewsDialogFragmentViewModel(preferencesUtils, newsDataSource) {

    internal fun getPlayersLiveData(): LiveData<List<PlayerUiModel>> =
        playersRepository.getPlayersLiveData()

    /**
     * Each language code emitted by settings is turned into a LanguageUiModel through
     * LanguageUiModel.parse.
     */
    internal fun getCurrentLocale(): LiveData<LanguageUiModel> =
        settingsRepository.currentLanguageLiveData().map { languageCode ->
            LanguageUiModel.parse(languageCode)
        }

    /**
     * Clears the stored game on IO, then calls onCleared on the main thread, so whatever starts
     * next finds no saved game.
     */
    fun clearGameProcess(onCleared: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            cacheRepository.clearProcess()
            withContext(Dispatchers.Main) { onCleared() }
        }
    }

    fun checkForNews(
        onDisplayNews: (news: List<NewsUiModel>) -> Unit,
        onDisplayUpdateDialog: (newestVersionName: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val news = fetchNews()
            val configurationResponse = configurationRepository.getConfigurationResponse()
            // A missing configuration gives 0, which can never exceed 208, so no update prompt is
            // shown.
            val latestVersionCode = configurationResponse?.pmVersionCode ?: 0
            val newestVersionName = configurationResponse?.pmVersionName
                .orEmpty()
            val canShowUpdateDialogAgain = settingsRepository.canShowUpdateDialogAgain()
            // The callbacks are started on Main so they can touch the UI, while the fetching above
            // stays on IO.
            viewModelScope.launch(Dispatchers.Main) {
                // The update prompt takes precedence over news. For example, code 210 with the
                // prompt allowed shows only the prompt, while code 0 with news shows the news;
                // otherwise nothing is shown.
                when {
                    // 208 is the version code of this build
                    latestVersionCode > 208 && canShowUpdateDialogAgain -> {
                        onDisplayUpdateDialog(newestVersionName)
                    }
                    news.isNotEmpty() -> {
                        onDisplayNews(news)
                    }
                }
            }
        }
    }

    fun onHasUpdateDialogDisplayed() {
        viewModelScope.launch(Dispatchers.IO) {
            // Stores the time as epoch milliseconds.
            settingsRepository.saveLastShownUpdateDialogDate(System.currentTimeMillis())
        }
    }
}
