/*
 * Declares this library's Koin module, which initKoin appends to the app's modules; each manager
 * is one shared instance built with the app context.
 */
package com.evlarix.ccore.koin

import com.evlarix.ccore.sound.SoundManager
import com.evlarix.ccore.systemnotification.SystemNotificationManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Dependency injection for Ccore Library
 */
object AppDependency {

    val ccoreKoinModule = module {
        single {
            SystemNotificationManager(androidContext())
        }

        single {
            SoundManager(androidContext())
        }
    }
}
