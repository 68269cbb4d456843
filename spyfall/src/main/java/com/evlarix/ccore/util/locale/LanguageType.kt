/*
 * Links each supported language to its display string resource and locale code, and turns a code
 * back into a language.
 */
package com.evlarix.ccore.util.locale

import com.evlarix.ccore.R

enum class LanguageType(
    val stringRes: Int,
    val code: String
) {

    ENG(R.string.LANGUAGE_ENG, "en"),
    RUS(R.string.LANGUAGE_RUS, "ru"),
    DEU(R.string.LANGUAGE_DEU, "de");

    companion object {
        /**
         * Any code not listed falls back to ENG, so "fr" gives ENG.
         */
        @JvmStatic
        fun parse(value: String): LanguageType = when (value) {
            ENG.code -> ENG
            RUS.code -> RUS
            DEU.code -> DEU
            else -> ENG
        }
    }
}
