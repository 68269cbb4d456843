/*
 * Sets a TextView's text from HTML in compact mode.
 */
package io.github.galmelia.ucore.util.textview

import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
