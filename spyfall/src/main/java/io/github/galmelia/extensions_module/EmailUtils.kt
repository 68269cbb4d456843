package io.github.galmelia.extensions_module

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtils {
    /**
     * Opens an e-mail app with the message filled in; does nothing without a context.
     */
    fun sendEmail(context: Context?, to: String, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        context?.startActivity(Intent.createChooser(intent, subject))
    }
}
