/*
 * The app's news, each shown once: the ids of shown news are kept in preferences.
 */
package io.github.galmelia.playgames.ui.dialog.news.datasource

import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.ui.dialog.news.model.NewsUiModel
import io.github.galmelia.ucore.util.preferences.PreferencesUtils

class NewsDataSource(private val preferencesUtils: PreferencesUtils) {

    /**
     * Each id must stay unique and unchanged, because it forms the preference key that records the
     * item as shown.
     */
    private val news = listOf(
        NewsUiModel("collections", R.string.news_collections_header, R.string.news_collections_description)
    )

    /**
     * An item counts as unseen while getBooleanData returns false for its key, for example
     * SP_NEWS_SHOWN_collections.
     */
    fun getUnseenNews(): List<NewsUiModel> = news.filterNot { preferencesUtils.getBooleanData(SP_NEWS_SHOWN + it.id) }

    /**
     * Saves true under each item's key; an empty list saves nothing.
     */
    fun markShown(news: List<NewsUiModel>) = news.forEach { preferencesUtils.saveData(SP_NEWS_SHOWN + it.id, true) }

    private companion object {
        const val SP_NEWS_SHOWN = "SP_NEWS_SHOWN_"
    }
}
