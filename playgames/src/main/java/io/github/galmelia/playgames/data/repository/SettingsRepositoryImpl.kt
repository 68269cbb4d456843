/*
 * Reads and writes app settings through PreferencesUtils: the chosen language, the onboarding
 * flag, the sound effects toggle and when the update dialog was last shown. The private properties
 * go to preferences on every get and set, so no value is cached here. The language and sound
 * settings also have LiveData views on the same keys. Defaults are the device language, sound on,
 * not onboarded and a last shown time of 0.
 */
package io.github.galmelia.playgames.data.repository

import androidx.lifecycle.LiveData
import io.github.galmelia.playgames.AppConstants
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel
import io.github.galmelia.ucore.util.preferences.PreferencesUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

class SettingsRepositoryImpl(
    private val preferencesUtils: PreferencesUtils
) : SettingsRepository {

    /**
     * Both LiveData objects are built once at construction, so their default language is the
     * device language at that moment.
     */
    private val currentLanguageLiveData: LiveData<String> =
        preferencesUtils.stringLiveData(AppConstants.Preferences.SP_CURRENT_LOCALE, Locale.getDefault().language)
    private val isSoundEffectsEnabledLiveData: LiveData<Boolean> =
        preferencesUtils.booleanLiveData(AppConstants.Preferences.SP_IS_SOUND_EFFECTS_ENABLED, true)

    /**
     * The elvis fallback covers a null return from getStringData, using the device language
     * current at read time.
     */
    private var currentLanguage: String
        get() = preferencesUtils.getStringData(
            AppConstants.Preferences.SP_CURRENT_LOCALE,
            Locale.getDefault().language
        ) ?: Locale.getDefault().language
        set(language) = preferencesUtils.saveData(AppConstants.Preferences.SP_CURRENT_LOCALE, language)

    private var isOnboarded: Boolean
        get() = preferencesUtils.getBooleanData(AppConstants.Preferences.IS_WELCOME_SCREEN_COMPLETED, false)
        set(complete) = preferencesUtils.saveData(AppConstants.Preferences.IS_WELCOME_SCREEN_COMPLETED, complete)

    private var isSoundEffectsEnabled: Boolean
        get() = preferencesUtils.getBooleanData(AppConstants.Preferences.SP_IS_SOUND_EFFECTS_ENABLED, true)
        set(value) = preferencesUtils.saveData(AppConstants.Preferences.SP_IS_SOUND_EFFECTS_ENABLED, value)

    /**
     * The default of 0 makes canShowUpdateDialogAgain return true until a date has been saved.
     */
    private var lastShownUpdateDialogDate: Long
        get() = preferencesUtils.getLongData(AppConstants.Preferences.SP_LAST_SHOWN_UPDATE_DIALOG_DATE, 0L)
        set(value) = preferencesUtils.saveData(AppConstants.Preferences.SP_LAST_SHOWN_UPDATE_DIALOG_DATE, value)

    override fun currentLanguageLiveData(): LiveData<String> {
        return currentLanguageLiveData
    }

    override fun isSoundEffectsEnabledLiveData(): LiveData<Boolean> {
        return isSoundEffectsEnabledLiveData
    }

    override fun saveLastShownUpdateDialogDate(currentTimeMillis: Long) {
        lastShownUpdateDialogDate = currentTimeMillis
    }

    override fun canShowUpdateDialogAgain(): Boolean {
        // The day is 86,400,000 ms: if the dialog was last shown at 1,000, a current time of
        // 86,400,999 gives false and 86,401,000 gives true. A clock set earlier than the saved
        // time makes the difference negative, which gives false.
        val DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)

        return (System.currentTimeMillis() - lastShownUpdateDialogDate) >= DAY_IN_MILLIS
    }

    override fun setCurrentLanguage(language: LanguageUiModel) {
        // Only the model's code is saved, and the language LiveData observes this same key.
        currentLanguage = language.code
    }

    override fun getCurrentLanguageValue(): String {
        return currentLanguage
    }

    override fun setIsOnboarded(value: Boolean) {
        isOnboarded = value
    }

    override fun isOnboardedValue(): Boolean {
        return isOnboarded
    }

    override fun setIsSoundEffectsEnabled(isEnabled: Boolean) {
        isSoundEffectsEnabled = isEnabled
    }

    override fun isSoundEffectsEnabledValue(): Boolean {
        return isSoundEffectsEnabled
    }

}
