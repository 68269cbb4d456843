package io.github.galmelia.playgames.ui.dialog.news.viewmodel

import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.dialog.news.datasource.NewsDataSource
import io.github.galmelia.playgames.ui.dialog.news.model.NewsUiModel
import io.github.galmelia.ucore.util.preferences.PreferencesUtils

open class NewsDialogFragmentViewModel(
    @Suppress("UNUSED_PARAMETER") preferencesUtils: PreferencesUtils,
    private val newsDataSource: NewsDataSource
) : SpyBaseViewModel() {

    /** The news not shown yet. */
    fun fetchNews(): List<NewsUiModel> = newsDataSource.getUnseenNews()

    /** Shows the unseen news once: they are marked shown as they are read out. */
    fun takeNews(): List<NewsUiModel> = fetchNews().also(newsDataSource::markShown)
}
