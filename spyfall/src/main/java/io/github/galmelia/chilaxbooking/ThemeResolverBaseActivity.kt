/*
 * Base activity that applies the user's locale, night mode and theme colour when it is created,
 * and offers a helper for tinting the status bar. Night mode and theme are read from preferences.
 * The theme falls back to the game's default colour from the injected GameData.
 */
package io.github.galmelia.chilaxbooking

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.evlarix.ccore.util.locale.LocaleHelper

import io.github.galmelia.app_core.constants.Constants
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.extensions_module.helper.PreferenceHelper
import io.github.galmelia.models_module.AppThemeColor

import org.koin.android.ext.android.inject

@SuppressLint("Registered")
open class ThemeResolverBaseActivity : AppCompatActivity() {

    private val gameData: GameData by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        // Until the welcome flow is completed, the stored night mode and theme are not applied and
        // the defaults stay in place.
        if (PreferenceHelper.getBoolean(
                Constants.Preferences.IS_WELCOME_SCREEN_COMPLETED,
                false
            )
        ) {
            resolveNightMode(isNightMode())
            resolveTheme()
        }
    }

    private fun isNightMode(): Boolean {
        return PreferenceHelper.getBoolean(
            Constants.Preferences.IS_NIGHT_MODE,
            Constants.DefaultPreferences.DEFAULT_IS_NIGHT_MODE
        )
    }

    open fun setStatusBarColor(view: View) {
        // In night mode only the status bar colour changes. Otherwise the light-status-bar flag is
        // also set, so the status bar icons are drawn dark.
        if (isNightMode()) clearLightStatusBar(this) else setLightStatusBar(
            view,
            this
        )
    }

    private fun clearLightStatusBar(activity: Activity) {
        val curWindow = activity.window
        curWindow.statusBarColor = ContextCompat.getColor(
            activity, R.color.background
        )
    }

    private fun setLightStatusBar(view: View, activity: Activity) {
        var flags = view.systemUiVisibility
        // OR-ing keeps any visibility flags already set on the view.
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.systemUiVisibility = flags
        activity.window.statusBarColor =
            ContextCompat.getColor(this, R.color.background)
    }

    private fun resolveTheme() {
        setTheme(getStyle().styleRes)
    }

    private fun resolveNightMode(isNightMode: Boolean) {
        if (isNightMode)
            setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else
            setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun setNightMode(mode: Int) {
        // This sets the default night mode for the whole app process, not just for this activity.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun getStyle(): AppThemeColor {
        val themeColor =
            PreferenceHelper.getString(Constants.Preferences.APP_THEME_COLOR, null)
        // The stored colour name is null when unset; both it and the game's default colour are
        // passed to AppThemeColor.parse.
        return AppThemeColor.parse(themeColor, gameData.data.defaultAppThemeColor)
    }
}
