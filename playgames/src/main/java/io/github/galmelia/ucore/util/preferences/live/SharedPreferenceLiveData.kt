/*
 * LiveData of one preference key: while observed it follows every change of that key.
 */
package io.github.galmelia.ucore.util.preferences.live

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * The getter may return null; read then falls back to defValue.
 */
class SharedPreferenceLiveData<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defValue: T,
    private val getter: (SharedPreferences, String, T) -> T?
) : LiveData<T>() {

    /**
     * Only changes to this key set the value; other keys are ignored.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = read()
    }

    init {
        // Read at construction so a value exists before any observer.
        value = read()
    }

    private fun read(): T = getter(preferences, key, defValue) ?: defValue

    override fun onActive() {
        super.onActive()
        // Read again on activation, as changes made while inactive were not heard.
        value = read()
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        // Unregistered while unobserved, so the preferences stop calling back.
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
