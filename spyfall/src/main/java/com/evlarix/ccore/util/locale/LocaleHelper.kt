/*
 * Saves a chosen language code in the app's default preferences file and pushes it into the
 * process's default locale and a context's resource configuration; onAttach replays the saved
 * choice.
 */
package com.evlarix.ccore.util.locale

import android.content.Context
import java.util.Locale

/**
 * Keeps the UI language the user chose (a language code) and applies it to a context's resources.
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "LocaleHelper.SELECTED_LANGUAGE"

    private fun prefs(context: Context) =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Falls back to the device's default language when nothing has been saved yet.
     */
    fun getLanguage(context: Context): String =
        prefs(context).getString(SELECTED_LANGUAGE, null) ?: Locale.getDefault().language

    fun onAttach(context: Context): Context = setLocale(context, getLanguage(context))

    /**
     * Changes the given context's resources in place and returns that same context, not a wrapped
     * one.
     */
    fun setLocale(context: Context, language: String): Context {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}
