/*
 * Settings screen for this game that gives BaseSettingsFragment an empty list of game-specific
 * setting blocks.
 */
package io.github.galmelia.chilaxbooking

import android.content.Context

import io.github.galmelia.chilaxbooking.user.info.fragment.BaseSettingsFragment
import io.github.galmelia.chilaxbooking.user.info.fragment.SettingBlock

class SettingsFragment : BaseSettingsFragment() {

    override fun getGameSettings(context: Context): List<SettingBlock> = listOf()
}
