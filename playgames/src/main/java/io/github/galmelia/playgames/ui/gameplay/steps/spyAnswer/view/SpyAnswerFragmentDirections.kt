/*
 * Builds the navigation from the spy's answer to the result screen. The Bundle keys must match
 * the names the result destination reads.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.spyAnswer.view

import android.os.Bundle
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

class SpyAnswerFragmentDirections private constructor() {
    /**
     * A data class, so two directions with equal points and flag are equal. It is private, so
     * callers see only NavDirections.
     */
    private data class ActionSpyAnswerFragmentToResultFragment(
        val pointsForCivilian: Int,
        val pointsForSpies: Int,
        val fromVoting: Boolean
    ) : NavDirections {
        /**
         * The id of the action that the NavController resolves from the current destination.
         */
        override val actionId: Int = R.id.action_spyAnswerFragment_to_resultFragment

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect the
         * next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("pointsForCivilian", this.pointsForCivilian)
                result.putInt("pointsForSpies", this.pointsForSpies)
                result.putBoolean("fromVoting", this.fromVoting)
                return result
            }
    }

    companion object {
        /**
         * The only way to build these directions, since both classes are closed to outside
         * construction.
         */
        fun actionSpyAnswerFragmentToResultFragment(
            pointsForCivilian: Int,
            pointsForSpies: Int,
            fromVoting: Boolean
        ): NavDirections = ActionSpyAnswerFragmentToResultFragment(pointsForCivilian, pointsForSpies, fromVoting)
    }
}
