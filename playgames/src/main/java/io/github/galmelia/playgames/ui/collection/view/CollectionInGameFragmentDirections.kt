/*
 * Holds the single navigation action from the in-game collection screen to the players screen, and
 * it carries no arguments.
 */
package io.github.galmelia.playgames.ui.collection.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

class CollectionInGameFragmentDirections private constructor() {
  companion object {
    fun actionCollectionInGameFragmentToPlayersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_collectionInGameFragment_to_playersFragment)
  }
}
