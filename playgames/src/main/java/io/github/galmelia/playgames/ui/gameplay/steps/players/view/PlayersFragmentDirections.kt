/*
 * Builds the navigation from the players screen to the settings screen as directions that carry
 * only an action id and no arguments.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.players.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.github.galmelia.playgames.R

class PlayersFragmentDirections private constructor() {
  companion object {
    fun actionPlayersFragmentToConfigurationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_playersFragment_to_configurationFragment)
  }
}
