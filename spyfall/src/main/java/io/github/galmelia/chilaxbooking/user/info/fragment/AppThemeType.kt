/*
 * Lists the two app themes a settings toggle can offer, each pairing a display string resource
 * with a numeric value.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import io.github.galmelia.app_ui.toggle.ToggleType
import io.github.galmelia.chilaxbooking.R

enum class AppThemeType(
    private val stringRes: Int,
    val value: Int
) : ToggleType {

    WHITE(R.string.SETTINGS_THEME_WHITE, 1),
    DARK(R.string.SETTINGS_THEME_DARK, 2);

    override val nameStringRes: Int
        get() = stringRes
}
