package io.github.galmelia.extensions_module

import android.content.Context

/**
 * Holds the application context for the static helpers (see [helper.PreferenceHelper]).
 */
object ContextHolder {
    lateinit var context: Context
        private set

    fun set(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
