/*
 * Opens a link string by starting an ACTION_VIEW intent from this context.
 */
package io.github.galmelia.extensions_module

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openLink(link: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(link)
    startActivity(intent)
}
