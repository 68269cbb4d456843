/*
 * Collection screen used during a game. Continuing goes to the players screen, and going back
 * defers to the hosting GamePlayActivity, so this fragment must run inside that activity.
 */
package io.github.galmelia.playgames.ui.collection.view

import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity
import io.github.galmelia.ucore.util.extensions.safeNavigate

class CollectionInGameFragment : CollectionFragment() {

    override fun navigateNext() {
        findNavController().safeNavigate(
            this,
            CollectionInGameFragmentDirections.actionCollectionInGameFragmentToPlayersFragment(),
            currentDestinationId = R.id.collectionInGameFragment
        )
    }

    override fun navigateBack() {
        (activity as GamePlayActivity).popBackStackOrFinish()
    }
}
