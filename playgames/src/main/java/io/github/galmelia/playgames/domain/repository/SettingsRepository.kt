/*
 * Declares each setting as a setter with a matching current-value getter. Language and sound
 * effects also have LiveData for screens to observe, and the update dialog's last showing is saved
 * in milliseconds.
 */
package io.github.galmelia.playgames.domain.repository

import androidx.lifecycle.LiveData
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel

/**
 * The user's settings: language, sound effects, onboarding and the update dialog's last showing.
 */
interface SettingsRepository {
    fun currentLanguageLiveData(): LiveData<String>

    fun isSoundEffectsEnabledLiveData(): LiveData<Boolean>

    fun saveLastShownUpdateDialogDate(currentTimeMillis: Long)

    fun canShowUpdateDialogAgain(): Boolean

    fun setCurrentLanguage(language: LanguageUiModel)

    fun getCurrentLanguageValue(): String

    fun setIsOnboarded(value: Boolean)

    fun isOnboardedValue(): Boolean

    fun setIsSoundEffectsEnabled(isEnabled: Boolean)

    fun isSoundEffectsEnabledValue(): Boolean
}
