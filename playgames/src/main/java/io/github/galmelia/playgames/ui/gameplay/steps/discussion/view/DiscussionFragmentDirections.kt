/*
 * Builds the two navigation actions that leave the discussion step: one to voting, with a round
 * number in its arguments, and one to the spy answer screen, with none.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.discussion.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

/**
 * Only the companion factories create directions.
 */
class DiscussionFragmentDirections private constructor() {
    private data class ActionDiscussionFragmentToVoteFragment(
        val round: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_discussionFragment_to_voteFragment

        /**
         * A new Bundle is built on every read; for round 1 it holds one Int entry, 1, under the
         * round key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The key must match the vote destination's argument name.
            result.putInt("round", this.round)
            return result
        }
    }

    companion object {
        /**
         * DiscussionFragment always passes round 1 here.
         */
        fun actionDiscussionFragmentToVoteFragment(round: Int): NavDirections =
                ActionDiscussionFragmentToVoteFragment(round)

        /**
         * This action carries no arguments.
         */
        fun actionDiscussionFragmentToSpyAnswerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_discussionFragment_to_spyAnswerFragment)
    }
}
