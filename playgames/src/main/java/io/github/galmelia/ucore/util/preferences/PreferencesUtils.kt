/*
 * Reads and writes typed values in one SharedPreferences file, stored in private mode and named
 * after the app's package name. Writes go through a fresh editor from getSharedPreferences() and
 * are committed asynchronously with apply. Reads use the cached defaultPreferences. Both point at
 * the same file, because packageNamePreferencesKey is never reassigned. The LiveData factories
 * wrap that same cached instance in SharedPreferenceLiveData, together with the matching typed
 * getter. Values stored under another name through getSharedPreferences(key) are not seen by any
 * other method here.
 */
package io.github.galmelia.ucore.util.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import io.github.galmelia.ucore.util.preferences.live.SharedPreferenceLiveData

/**
 * This is a SharedPreferences utility class.
 * Encryption doesn't done in this class.
 */

class PreferencesUtils(val context: Context) {
    /**
     * Must be declared before defaultPreferences: getSharedPreferences uses it as its default
     * argument, so with the order swapped it would still be null during initialization.
     */
    private var packageNamePreferencesKey = context.packageName
    /**
     * Cached once at construction. Every typed getter and LiveData factory reads from this
     * instance.
     */
    private val defaultPreferences = getSharedPreferences()

    /**
     * This function returns the current SharedPreferences.
     * By default, if not according to the constructor argument or [sharedPreferencesKey], returns
     * SharedPreferences for the context package.
     * @return SharedPreferences
     */
    fun getSharedPreferences(sharedPreferencesKey: String = packageNamePreferencesKey): SharedPreferences {
        // With a key other than the package name this returns a separate file, which saveData and
        // the getters never touch.
        return context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
    }

    /**
     * This function returns SharedPreferences editor for saving data.
     * After changing any data, use [saveData] actually save changes on disk.
     * @return SharedPreferences.Editor
     */
    private fun getSharedPreferencesEditor(): SharedPreferences.Editor =
        getSharedPreferences().edit()

    /**
     * This function is to save values to the [getSharedPreferencesEditor].
     * Recommended to use only inside class structure.
     *
     * Changes are applied asynchronously with [SharedPreferences.Editor.apply].
     *
     * @param editor - actually, updated [SharedPreferences.Editor].
     */

    private fun saveData(editor: SharedPreferences.Editor) {
        // apply returns before the disk write finishes. A read made immediately afterwards still
        // sees the new value, because the in-memory map is updated first.
        editor.apply()
    }

    /**
     * This is a function to save values to the default SharedPreferencesEditor.
     * All saving done in here is asynchronous.
     * @param sharedPreferencesKey - shared preferences key.
     * @param value - new preferences value.
     */
    fun saveData(sharedPreferencesKey : String, value: String?) {
        // Passing a null value to putString removes the key, so a later getStringData returns its
        // defaultValue.
        val editor = getSharedPreferencesEditor().putString(sharedPreferencesKey, value)
        saveData(editor)
    }

    /**
     * This is a function to save values to the default SharedPreferencesEditor.
     * All saving done in here is asynchronous.
     * @param sharedPreferencesKey - shared preferences key.
     * @param value - new preferences value.
     */
    fun saveData(sharedPreferencesKey : String, value: Int) {
        val editor = getSharedPreferencesEditor().putInt(sharedPreferencesKey, value)
        saveData(editor)
    }

    /**
     * This is a function to save values to the default SharedPreferencesEditor.
     * All saving done in here is asynchronous.
     * @param sharedPreferencesKey - shared preferences key.
     * @param value - new preferences value.
     */
    fun saveData(sharedPreferencesKey : String, value: Boolean) {
        val editor = getSharedPreferencesEditor().putBoolean(sharedPreferencesKey, value)
        saveData(editor)
    }

    /**
     * This is a function to save values to the default SharedPreferencesEditor.
     * All saving done in here is asynchronous.
     * @param sharedPreferencesKey - shared preferences key.
     * @param value - new preferences value.
     */
    fun saveData(sharedPreferencesKey: String, value: Long) {
        val editor = getSharedPreferencesEditor().putLong(sharedPreferencesKey, value)
        saveData(editor)
    }

    /** LiveData **/
    fun stringLiveData(key: String, defaultValue: String): LiveData<String> = SharedPreferenceLiveData(
        defaultPreferences, key, defaultValue, SharedPreferences::getString)

    /**
     * Each factory passes a typed getter such as SharedPreferences::getInt, which
     * SharedPreferenceLiveData uses to read the current value with the given default.
     */
    fun intLiveData(key: String, defaultValue: Int): LiveData<Int> = SharedPreferenceLiveData(
        defaultPreferences, key, defaultValue, SharedPreferences::getInt)

    fun booleanLiveData(key: String, defaultValue: Boolean): LiveData<Boolean> = SharedPreferenceLiveData(
        defaultPreferences, key, defaultValue, SharedPreferences::getBoolean)

    /**
     * Reads a float key from the same default file.
     */
    fun floatLiveData(key: String, defaultValue: Float): LiveData<Float> = SharedPreferenceLiveData(
        defaultPreferences, key, defaultValue, SharedPreferences::getFloat)

    fun longLiveData(key: String, defaultValue: Long): LiveData<Long> = SharedPreferenceLiveData(
        defaultPreferences, key, defaultValue, SharedPreferences::getLong)

    /**
     * The set is returned by getStringSet, so callers should not modify it.
     */
    fun stringSetLiveData(key: String, defaultValue: Set<String>): LiveData<Set<String>> = SharedPreferenceLiveData(
        defaultPreferences, key, defaultValue, SharedPreferences::getStringSet)

    /** LiveData End **/

    /**
     * This function returns the current Boolean value of SharedPreference key.
     * @param key - shared preferences key.
     * @param defaultValue - value to return if this preference does not exist.
     */
    fun getBooleanData(key: String, defaultValue: Boolean = false): Boolean
            = defaultPreferences.getBoolean(key, defaultValue)

    /**
     * This function returns the current Integer value of SharedPreference key.
     * @param key - shared preferences key.
     * @param defaultValue - value to return if this preference does not exist.
     */
    fun getIntData(key: String, defaultValue: Int = 0): Int
            = defaultPreferences.getInt(key, defaultValue)

    /**
     * This function returns the current String value of SharedPreference key.
     * @param key - shared preferences key.
     * @param defaultValue - value to return if this preference does not exist, null by default.
     */
    fun getStringData(key: String?, defaultValue: String? = null): String? {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning defaultValue. The same applies to the other typed getters.
        return defaultPreferences.getString(key, defaultValue)
    }

    /**
     * This function returns the current Long value of SharedPreference key.
     * @param key - shared preferences key.
     * @param defaultValue - value to return if this preference does not exist.
     */
    fun getLongData(key: String?, defaultValue: Long = 0L): Long
            = defaultPreferences.getLong(key, defaultValue)

}
