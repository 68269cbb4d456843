/*
 * Models the language picker's two row kinds. The companion's constants tell the adapter which
 * layout to inflate, and the selectable flag keeps selection on language rows.
 */
package io.github.galmelia.playgames.ui.bottomsheet.language.model

import androidx.annotation.StringRes
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

/** The rows of the language picker: a header, and the languages, keyed by their code. */
sealed class LanguageAdapterItem : BaseAdapterModel<String> {

    data class Header(@StringRes val textRes: Int) : LanguageAdapterItem() {
        override val viewType = VIEW_TYPE_HEADER
        override val selectable = false
        /**
         * Prefixed with header_, so this key cannot equal any language code such as "en".
         */
        override fun uniqueData() = "header_$textRes"
    }

    data class LanguageItem(val item: LanguageUiModel) : LanguageAdapterItem() {
        override val viewType = VIEW_TYPE_LANGUAGE
        override val selectable = true
        override fun uniqueData() = item.code
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_LANGUAGE = 1
    }
}
