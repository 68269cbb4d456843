/*
 * Splash entry point that sets no layout of its own. It picks the next screen from stored
 * preferences and game data, starts that screen and then finishes itself.
 */
package io.github.galmelia.chilaxbooking

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.github.galmelia.app_core.constants.Constants
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.extensions_module.helper.PreferenceHelper

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class SplashActivity : AppCompatActivity(), KoinComponent {

    private val gameData: GameData by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The checks run in order, so an unfinished welcome flow takes priority over login. When
        // needLogin is null or false, the app goes to MainActivity.
        when {
            PreferenceHelper.getBoolean(
                Constants.Preferences.IS_WELCOME_SCREEN_COMPLETED,
                false
            ).not() -> WelcomeActivity.start(this)
            gameData.data.needLogin == true -> AuthActivity.start(this)
            else -> MainActivity.start(this)
        }
        // Finishing here means Back from the next screen does not return to this routing screen.
        finish()
    }
}
