/*
 * Reads and writes the app's shared preferences by key. Each access goes through the application
 * context that ContextHolder holds, so ContextHolder.set must run before any call.
 */
package io.github.galmelia.extensions_module.helper

import android.content.Context
import android.content.SharedPreferences
import io.github.galmelia.extensions_module.ContextHolder

/**
 * The application's default shared preferences, reached through [ContextHolder].
 */
object PreferenceHelper {
    /**
     * A getter, not a stored value, so the preferences are looked up again on every access; before
     * ContextHolder.set the lateinit context throws. The file name matches the one the test
     * classes seed.
     */
    private val prefs: SharedPreferences
        get() = ContextHolder.context.let {
            it.getSharedPreferences("${it.packageName}_preferences", Context.MODE_PRIVATE)
        }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    /**
     * A null value removes the key. Any type other than the four handled ones is stored as its
     * toString(), so a Double 1.5 becomes the string "1.5". apply() writes in the background.
     */
    operator fun set(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
