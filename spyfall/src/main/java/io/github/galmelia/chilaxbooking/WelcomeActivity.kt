/*
 * Full-screen activity that runs the welcome screens. When they finish, it records completion in
 * preferences and opens either the auth screen or the main screen, depending on the injected game
 * data. The window is set up before the base class's onCreate runs.
 */
package io.github.galmelia.chilaxbooking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import io.github.galmelia.app_core.constants.Constants
import io.github.galmelia.app_ui.welcome.callback.IWelcomeCallback
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.extensions_module.helper.PreferenceHelper
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class WelcomeActivity : BaseActivity(), KoinComponent, IWelcomeCallback {

    /**
     * Koin resolves this lazily, so GameData is first looked up when the welcome flow completes,
     * not when the activity is created.
     */
    private val gameData: GameData by inject()

    override val layoutRes: Int = R.layout.activity_welcome

    override fun initViews() {
        showWelcomeScreens()
    }

    override fun onWelcomeCompleted() {
        PreferenceHelper[Constants.Preferences.IS_WELCOME_SCREEN_COMPLETED] = true
        // The comparison with true makes a null needLogin count as false, so null goes to
        // MainActivity, just as false does.
        if (gameData.data.needLogin == true)
            AuthActivity.start(this)
        else
            MainActivity.start(this)
        // Finished so Back from the next screen does not return to the welcome pages.
        finish()
    }

    /**
     * requestWindowFeature has to run before any content is added to the window, which is why both
     * window calls come ahead of super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
    }

    /**
     * Left empty, since this full-screen activity sets up no action bar.
     */
    override fun resolveActionBar(title: String?) {

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelcomeActivity::class.java))
        }
    }
}
