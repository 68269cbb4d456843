/*
 * Builds the two navigation actions that leave the splash screen, each an argument-free
 * NavDirections that wraps one action id.
 */
package io.github.galmelia.playgames.ui.splash.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardingFragment)

    fun actionSplashFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment)
  }
}
