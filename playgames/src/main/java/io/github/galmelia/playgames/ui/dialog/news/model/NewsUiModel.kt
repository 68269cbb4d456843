package io.github.galmelia.playgames.ui.dialog.news.model

import androidx.annotation.StringRes

/** One piece of news; id is what is remembered once it has been shown. */
data class NewsUiModel(val id: String, @StringRes val headerRes: Int, @StringRes val descriptionRes: Int)
