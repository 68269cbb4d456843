/*
 * App-wide constants: storage keys for preferences, contact and policy links, and numeric limits
 * for game setup.
 */
package io.github.galmelia.playgames

internal class AppConstants {

    /**
     * Changing one of these key strings makes any value already stored under the old key
     * unreachable.
     */
    object Preferences {
        const val SP_CURRENT_LOCALE = "SP_CURRENT_LOCALE"
        const val SP_IS_SOUND_EFFECTS_ENABLED = "SP_IS_SOUND_EFFECTS_ENABLED"
        const val SP_LAST_SHOWN_UPDATE_DIALOG_DATE = "SP_LAST_SHOWN_UPDATE_DIALOG_DATE"
        const val IS_WELCOME_SCREEN_COMPLETED = "IS_WELCOME_SCREEN_COMPLETED"
    }

    object DeveloperContacts {
        const val DEVELOPER_EMAIL = "developer@example.com"
        const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.spyfall"
        const val PRIVACY_POLICY_LINK = "https://developer.example/privacy.html"
        const val TERMS_AND_CONDITIONS_LINK = "https://developer.example/terms.html"
    }

    /**
     * Lower and upper bounds for players, spies and round length; the round-time bounds are in
     * minutes, from 5 to 99.
     */
    object Restrictions {
        const val MIN_PLAYERS_COUNT = 3
        const val MIN_SPIES_COUNT = 1
        const val MAX_ROUND_TIME_IN_MINUTES = 99
        const val MIN_ROUND_TIME_IN_MINUTES = 5
    }
}
