/*
 * Provides the two argument-less navigation actions out of the result screen as NavDirections; the
 * private constructor leaves the companion factories as the only entry point.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.result.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

class ResultFragmentDirections private constructor() {
	companion object {
		fun actionResultFragmentToCollectionInGameFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_resultFragment_to_collectionInGameFragment)

		fun actionResultFragmentToLeadershipFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_resultFragment_to_leadershipFragment)
	}
}
