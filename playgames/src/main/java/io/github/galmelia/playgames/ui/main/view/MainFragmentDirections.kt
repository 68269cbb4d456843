/*
 * Builds argument-free navigation actions leading to the rules and language-picker destinations;
 * the private constructor leaves the companion functions as the only entry point.
 */
package io.github.galmelia.playgames.ui.main.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.R

class MainFragmentDirections private constructor() {
    companion object {
        fun actionMainFragmentToRulesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_rulesFragment)

        fun actionMainFragmentToLanguagePickerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_languagePickerFragment)
    }
}
