/*
 * An Application that applies its StrictMode configuration, starts Koin with its component's
 * modules and logger level, then calls applicationCreated().
 */
package io.github.galmelia.ucore.di.koin

import android.app.Application
import io.github.galmelia.ucore.application.strictmode.StrictModeConfiguration
import io.github.galmelia.ucore.di.koin.component.BaseKoinComponent
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * BaseKoinComponent supplies the module list Koin starts with.
 */
abstract class BaseKoinApplication<KC : BaseKoinComponent> : Application() {

    abstract val strictModeConfiguration: StrictModeConfiguration

    abstract val koinComponent: KC

    /**
     * Level for Koin's Android logger.
     */
    abstract val androidLoggerLevel: Level

    abstract fun applicationCreated()

    override fun onCreate() {
        super.onCreate()
        strictModeConfiguration.apply()
        // applicationCreated runs after startKoin has loaded the modules, so dependencies can be
        // resolved there.
        startKoin {
            androidLogger(androidLoggerLevel)
            // The Application is given as Koin's Android context, so modules can get a Context.
            androidContext(this@BaseKoinApplication)
            modules(koinComponent.modules)
        }
        applicationCreated()
    }
}
