/*
 * Carries the three required values for the result screen and converts them to and from a Bundle
 * or a SavedStateHandle under the same string keys. Both readers require every key and throw
 * IllegalArgumentException when one is absent, and the SavedStateHandle reader also rejects a
 * stored null. Writers and readers must share the exact key names, so renaming one side alone
 * makes every later read fail.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.result.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ResultFragmentArgs(
	val pointsForCivilian: Int,
	val pointsForSpies: Int,
	val fromVoting: Boolean
) : NavArgs {
	/**
	 * Writes all three values unconditionally, so a bundle from this method always passes
	 * fromBundle.
	 */
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putInt("pointsForCivilian", this.pointsForCivilian)
		result.putInt("pointsForSpies", this.pointsForSpies)
		result.putBoolean("fromVoting", this.fromVoting)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("pointsForCivilian", this.pointsForCivilian)
		result.set("pointsForSpies", this.pointsForSpies)
		result.set("fromVoting", this.fromVoting)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ResultFragmentArgs {
			// Sets the bundle's class loader to this class's loader before any value is read.
			bundle.classLoader = ResultFragmentArgs::class.java.classLoader
			val __pointsForCivilian : Int
			// The containsKey check is needed because getInt gives 0 for an absent key, so a
			// missing argument would otherwise read as zero points.
			if (bundle.containsKey("pointsForCivilian")) {
				__pointsForCivilian = bundle.getInt("pointsForCivilian")
			} else {
				throw IllegalArgumentException("Required argument \"pointsForCivilian\" is missing and does not have an android:defaultValue")
			}
			val __pointsForSpies : Int
			if (bundle.containsKey("pointsForSpies")) {
				__pointsForSpies = bundle.getInt("pointsForSpies")
			} else {
				throw IllegalArgumentException("Required argument \"pointsForSpies\" is missing and does not have an android:defaultValue")
			}
			val __fromVoting : Boolean
			// getBoolean likewise gives false for an absent key, so only this check separates
			// "missing" from a real false.
			if (bundle.containsKey("fromVoting")) {
				__fromVoting = bundle.getBoolean("fromVoting")
			} else {
				throw IllegalArgumentException("Required argument \"fromVoting\" is missing and does not have an android:defaultValue")
			}
			return ResultFragmentArgs(__pointsForCivilian, __pointsForSpies, __fromVoting)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResultFragmentArgs {
			// Nullable because indexed SavedStateHandle reads return T?; the null check below lets
			// the value smart-cast to Int for the constructor.
			val __pointsForCivilian : Int?
			if (savedStateHandle.contains("pointsForCivilian")) {
				__pointsForCivilian = savedStateHandle["pointsForCivilian"]
				if (__pointsForCivilian == null) {
					throw IllegalArgumentException("Argument \"pointsForCivilian\" of type integer does not support null values")
				}
			} else {
				throw IllegalArgumentException("Required argument \"pointsForCivilian\" is missing and does not have an android:defaultValue")
			}
			val __pointsForSpies : Int?
			if (savedStateHandle.contains("pointsForSpies")) {
				__pointsForSpies = savedStateHandle["pointsForSpies"]
				if (__pointsForSpies == null) {
					throw IllegalArgumentException("Argument \"pointsForSpies\" of type integer does not support null values")
				}
			} else {
				throw IllegalArgumentException("Required argument \"pointsForSpies\" is missing and does not have an android:defaultValue")
			}
			val __fromVoting : Boolean?
			if (savedStateHandle.contains("fromVoting")) {
				__fromVoting = savedStateHandle["fromVoting"]
				if (__fromVoting == null) {
					throw IllegalArgumentException("Argument \"fromVoting\" of type boolean does not support null values")
				}
			} else {
				throw IllegalArgumentException("Required argument \"fromVoting\" is missing and does not have an android:defaultValue")
			}
			// By this point, every local variable was either assigned a non-null value or the
			// method threw.
			return ResultFragmentArgs(__pointsForCivilian, __pointsForSpies, __fromVoting)
		}
	}
}
