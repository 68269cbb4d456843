package io.github.galmelia.extensions_module

import android.content.Context
import android.content.Intent

object ShareUtils {
    /**
     * Opens the system share sheet (titled [title]) with a plain-text message.
     */
    fun share(context: Context, title: String, body: String, subject: String) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(this, title))
        }
    }
}
