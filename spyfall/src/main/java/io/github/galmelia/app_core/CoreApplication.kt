/*
 * Application base that, in its initAfterOnCreate hook, starts App Center analytics and crash
 * reporting, stores itself in ContextHolder and sets up Firebase with offline database
 * persistence. It supplies an empty Koin module list and does nothing in initBeforeOnCreate.
 */
package io.github.galmelia.app_core

import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.evlarix.ccore.AppCcore
import io.github.galmelia.app_core.constants.Constants
import io.github.galmelia.extensions_module.ContextHolder
import org.koin.core.module.Module

open class CoreApplication : AppCcore() {
    override fun initAfterOnCreate() {
        AppCenter.start(
            this,
            Constants.AppCenter.SECRET,
            Analytics::class.java,
            Crashes::class.java
        )
        ContextHolder.set(this)
        FirebaseApp.initializeApp(this)
        // Firebase requires persistence to be enabled before any other use of this database
        // instance, so this call stays right after initialization.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
    }

    override val koinModules: List<Module>
        get() = listOf()

    override fun initBeforeOnCreate() {
    }
}
