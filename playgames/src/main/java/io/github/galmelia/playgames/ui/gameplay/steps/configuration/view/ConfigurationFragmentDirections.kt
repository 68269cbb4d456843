/*
 * Builds the navigation from the configuration screen to the next one as directions that carry
 * only an action id and no arguments.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.configuration.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.github.galmelia.playgames.R

class ConfigurationFragmentDirections private constructor() {
  companion object {
    fun actionConfigurationFragmentToFindOutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configurationFragment_to_findOutFragment)
  }
}
