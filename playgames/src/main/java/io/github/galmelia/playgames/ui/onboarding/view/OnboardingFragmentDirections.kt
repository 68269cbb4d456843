/*
 * Provides the three navigation actions out of the onboarding screen as NavDirections. The private
 * constructor leaves only the companion factories. Each one returns an ActionOnlyNavDirections
 * that wraps a single action id and carries no arguments.
 */
package io.github.galmelia.playgames.ui.onboarding.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

class OnboardingFragmentDirections private constructor() {
  companion object {
    fun actionOnboardingFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_mainFragment)

    fun actionOnboardingFragmentToRulesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_rulesFragment)

    fun actionOnboardingFragmentToLanguagePickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_languagePickerFragment)
  }
}
