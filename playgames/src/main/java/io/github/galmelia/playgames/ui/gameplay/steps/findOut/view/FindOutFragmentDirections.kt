/*
 * Builds the navigation from the find-out screen to the discussion as directions that carry only
 * an action id and no arguments.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.findOut.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.github.galmelia.playgames.R

class FindOutFragmentDirections private constructor() {
  companion object {
    fun actionFindOutFragmentToDiscussionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_findOutFragment_to_discussionFragment)
  }
}
