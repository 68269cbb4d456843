/*
 * Builds the picker's rows: one header first, then a row per LanguageUiModel in declaration order,
 * so English, Russian and German sit at positions 1 to 3.
 */
package io.github.galmelia.playgames.ui.bottomsheet.language.datasource

import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageAdapterItem
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel

object LanguagesDatasource {
    val AVAILABLE_LANGUAGES: List<LanguageAdapterItem> =
        listOf(LanguageAdapterItem.Header(R.string.language_available_header)) +
            LanguageUiModel.entries.map { LanguageAdapterItem.LanguageItem(it) }
}
