/*
 * Builds the NavDirections for every navigation action that leaves the loading screen, so loading
 * can lead to any step of the game. Actions with no arguments are plain ActionOnlyNavDirections
 * holding only the action id. The vote and result actions use private data classes that pack their
 * values into a Bundle under fixed keys. The private constructor means callers only use the
 * companion factories.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.loading.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

class LoadingFragmentDirections private constructor() {
    /**
     * Carries the round number, which the vote destination must read under the key "round".
     */
    private data class ActionLoadingFragmentToVoteFragment(val round: Int) : NavDirections {
        override val actionId: Int = R.id.action_loadingFragment_to_voteFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Each call returns a new Bundle, so changing one result never affects another.
            result.putInt("round", this.round)
            return result
        }
    }

    /**
     * As data classes, two directions built with the same values are equal. The Bundle keys must
     * match the names the result destination reads.
     */
    private data class ActionLoadingFragmentToResultFragment(
            val pointsForCivilian: Int,
            val pointsForSpies: Int,
            val fromVoting: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_loadingFragment_to_resultFragment

        /**
         * For example, (3, 5, true) gives pointsForCivilian=3, pointsForSpies=5 and
         * fromVoting=true.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("pointsForCivilian", this.pointsForCivilian)
            result.putInt("pointsForSpies", this.pointsForSpies)
            result.putBoolean("fromVoting", this.fromVoting)
            return result
        }
    }

    companion object {
        fun actionLoadingFragmentToPlayersFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loadingFragment_to_playersFragment)

        fun actionLoadingFragmentToConfigurationFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loadingFragment_to_configurationFragment)

        fun actionLoadingFragmentToFindOutFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loadingFragment_to_findOutFragment)

        fun actionLoadingFragmentToDiscussionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loadingFragment_to_discussionFragment)

        /**
         * Returns the private class typed as NavDirections, so callers depend only on the action
         * id and arguments.
         */
        fun actionLoadingFragmentToVoteFragment(round: Int): NavDirections =
                ActionLoadingFragmentToVoteFragment(round)

        fun actionLoadingFragmentToSpyAnswerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loadingFragment_to_spyAnswerFragment)

        fun actionLoadingFragmentToResultFragment(
                pointsForCivilian: Int,
                pointsForSpies: Int,
                fromVoting: Boolean
        ): NavDirections = ActionLoadingFragmentToResultFragment(pointsForCivilian, pointsForSpies, fromVoting)

        /**
         * Like the other argument-free factories, this one wraps only the action id and passes an
         * empty set of arguments.
         */
        fun actionLoadingFragmentToCollectionInGameFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loadingFragment_to_collectionInGameFragment)
    }
}
