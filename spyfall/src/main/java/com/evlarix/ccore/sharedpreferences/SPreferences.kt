/*
 * Opens one SharedPreferences file from the builder's settings and keeps the result of the latest
 * build in a static instance for the rest of the app.
 */
package com.evlarix.ccore.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The application's shared preferences, opened once by [Builder.build] at start.
 */
class SPreferences private constructor(val preferences: SharedPreferences) {

    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null
        private var useDefault = false

        fun setContext(context: Context) = apply { this.context = context }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setPrefsName(name: String) = apply { prefsName = name }
        fun setUseDefaultSharedPreference(useDefault: Boolean) = apply { this.useDefault = useDefault }

        /**
         * Without a context this throws IllegalArgumentException; the instance is replaced on
         * every build, so the last build wins.
         */
        fun build(): SPreferences {
            val context = requireNotNull(context) { "SPreferences.Builder needs a context" }
            // the default file is the one PreferenceManager names: <package>_preferences
            val name = if (useDefault || prefsName == null) "${context.packageName}_preferences" else prefsName
            return SPreferences(context.getSharedPreferences(name, mode)).also { instance = it }
        }
    }

    companion object {
        @JvmStatic
        var instance: SPreferences? = null
            /**
             * Only build writes it, and it stays null until the first build.
             */
            private set
    }
}
