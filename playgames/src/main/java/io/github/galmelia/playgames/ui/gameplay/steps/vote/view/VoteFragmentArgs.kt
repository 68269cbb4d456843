/*
 * Carries the one required integer argument, round, for the vote screen, converting it to and from
 * a Bundle or a SavedStateHandle under the key "round". Both factory methods throw
 * IllegalArgumentException when the key is absent, so every caller must supply a round.
 * fromSavedStateHandle also rejects a null stored under the key.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.vote.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VoteFragmentArgs(
    val round: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("round", this.round)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["round"] = this.round
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoteFragmentArgs {
            bundle.classLoader = VoteFragmentArgs::class.java.classLoader
            val __round : Int
            // The key check is needed because getInt returns 0 for a missing key, which could not
            // be told apart from a real round 0.
            if (bundle.containsKey("round")) {
                __round = bundle.getInt("round")
            } else {
                throw IllegalArgumentException("Required argument \"round\" is missing and does not have an android:defaultValue")
            }
            return VoteFragmentArgs(__round)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VoteFragmentArgs {
            val __round : Int?
            if (savedStateHandle.contains("round")) {
                // Read as Int? because the handle can hold null under a present key, which the
                // next check turns into an error.
                __round = savedStateHandle["round"]
                if (__round == null) {
                    throw IllegalArgumentException("Argument \"round\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"round\" is missing and does not have an android:defaultValue")
            }
            return VoteFragmentArgs(__round)
        }
    }
}
