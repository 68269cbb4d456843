/*
 * Registers the application's Koin dependencies: one inline module provides single shared
 * instances of the login manager, the drawer actions resolver and the game data, and it is listed
 * alongside the module exposed by SpecificAppDependency.
 */
package io.github.galmelia.chilaxbooking

import io.github.galmelia.app_core.CoreApplication
import io.github.galmelia.app_core.auth.LoginManager
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.chilaxbooking.resolver.DrawerActionsResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

class AppApplication : CoreApplication() {
    /**
     * List of all koin modules of application.
     */
    override val koinModules: List<Module> = listOf(
        module {

            single {
                // The login manager is built with the Android context and the default web client
                // id from string resources.
                LoginManager(
                    androidContext(),
                    androidContext().getString(R.string.default_web_client_id)
                )
            }

            single { DrawerActionsResolver() }
            single { GameData() }
        },
        SpecificAppDependency.module
    )
}
