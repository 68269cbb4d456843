/*
 * Turns an HTML string into styled text, compact mode separating blocks.
 */
package com.evlarix.ccore.extension

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.parseHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
