/*
 * Gives each language a code, a display-name string and a flag drawable. parse matches a stored
 * code exactly, so "ru" gives Russian while "RU" or "en-US" falls back to English.
 */
package io.github.galmelia.playgames.ui.bottomsheet.language.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.github.galmelia.playgames.R

/**
 * The languages the game speaks, by language code.
 */
enum class LanguageUiModel(
    val code: String,
    @StringRes val nameRes: Int,
    @DrawableRes val flagRes: Int,
) {
    ENGLISH("en", R.string.language_english, R.drawable.flag_en),
    RUSSIAN("ru", R.string.language_russian, R.drawable.flag_ru),
    GERMAN("de", R.string.language_german, R.drawable.flag_de);

    companion object {
        /**
         * An unknown code gives English.
         */
        fun parse(code: String): LanguageUiModel = entries.firstOrNull { it.code == code } ?: ENGLISH
    }
}
