/*
 * Builds the navigation actions out of the vote screen. One goes to the result screen with
 * civilian points, spy points and a fromVoting flag. The other goes back to the vote screen itself
 * with a round number. The companion factories return private data classes, so callers only see
 * NavDirections, and each arguments getter builds a new Bundle on every read.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.vote.view

import android.os.Bundle
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

/**
 * Never instantiated, so callers use only the companion factories.
 */
class VoteFragmentDirections private constructor() {
    companion object {
        fun actionVoteFragmentToResultFragment(
            pointsForCivilian: Int,
            pointsForSpies: Int,
            fromVoting: Boolean
        ): NavDirections = ActionVoteFragmentToResultFragment(pointsForCivilian, pointsForSpies,
            fromVoting)

        fun actionVoteFragmentSelf(round: Int): NavDirections = ActionVoteFragmentSelf(round)
    }

    private data class ActionVoteFragmentToResultFragment(
        val pointsForCivilian: Int,
        val pointsForSpies: Int,
        val fromVoting: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_voteFragment_to_resultFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("pointsForCivilian", this.pointsForCivilian)
                result.putInt("pointsForSpies", this.pointsForSpies)
                result.putBoolean("fromVoting", this.fromVoting)
                return result
            }
    }

    private data class ActionVoteFragmentSelf(
        val round: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_voteFragment_self

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same "round" key that VoteFragmentArgs.fromBundle reads, so this bundle
                // parses back into VoteFragmentArgs on the reopened vote screen.
                result.putInt("round", this.round)
                return result
            }
    }
}
