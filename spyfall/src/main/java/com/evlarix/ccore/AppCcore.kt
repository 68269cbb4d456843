/*
 * Runs the subclass hooks around the platform onCreate, then configures shared preferences named
 * after the package and starts Koin.
 */
package com.evlarix.ccore

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.evlarix.ccore.koin.initKoin
import com.evlarix.ccore.sharedpreferences.SPreferences

/**
 * Used quite the same as [MultiDexApplication]
 *
 */
abstract class AppCcore : MultiDexApplication(), IAppCcore {

    override fun onCreate() {
        initBeforeOnCreate()
        super.onCreate()
        initAfterOnCreate()
        initSharedPreferences()
        // Koin starts only after both hooks have run, so injected dependencies are not yet
        // resolvable inside them.
        initKoin(koinModules)
    }

    private fun initSharedPreferences() {
        SPreferences.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }
}
