/*
 * Koin module that registers two app-wide singletons, a spy locations collection and a sound
 * manager. Each is built once, with the application context, the first time it is requested.
 */
package io.github.galmelia.chilaxbooking

import com.evlarix.ccore.sound.SoundManager

import io.github.galmelia.chilaxbooking.specific.SpyLocationsCollection

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object SpecificAppDependency {

    val module: Module = module {

        single {
            SpyLocationsCollection(androidContext())
        }

        single {
            SoundManager(androidContext())
        }
    }
}
