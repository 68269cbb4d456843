/*
 * Shows the game's settings step, with editable rows for round time and spy count and a continue
 * button. Plus and minus taps only call the view model. The LiveData observers then write current
 * and recommended values back into the rows and into an HTML summary, so the screen shows only the
 * state it gets back. Continue plays a click sound and then navigates to the next step.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.configuration.view

import android.view.LayoutInflater

import androidx.navigation.fragment.findNavController

import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentConfigurationBinding
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.configuration.viewmodel.ConfigurationFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import io.github.galmelia.ucore.util.textview.setHtmlText

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class ConfigurationFragment : GamePlayBaseFragment<ConfigurationFragmentViewModel, FragmentConfigurationBinding>() {

    /**
     * Koin's inject resolves this lazily, on its first use inside the click listener.
     */
    private val spySounds by inject<SpySounds>()

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentConfigurationBinding {
        return FragmentConfigurationBinding.inflate(
            layoutInflater
        )
    }

    override val viewModel by viewModel<ConfigurationFragmentViewModel>()
    /**
     * Tells the base class which flow step this screen is.
     */
    override val flowStep = CacheRepository.FlowStep.SETTINGS_SCREEN

    override fun initViews() {
        setupToolbar(R.string.setting_header, false)

        // Taps only ask the view model for a change; the displayed value changes later, when the
        // round-time observer in observeLiveData fires.
        binding.roundTimeConfigurationView.initializeEditable(
            getString(R.string.setting_round_time),
            null,
            { viewModel.incrementRoundTime() },
            { viewModel.decrementRoundTime() }
        )

        binding.spiesCountConfigurationView.initializeEditable(
            getString(R.string.setting_spies_count),
            null,
            { viewModel.incrementSpiesCount() },
            { viewModel.decrementSpiesCount() }
        )

        // The click sound is requested before navigation starts.
        binding.continueButton.setOnClickListener {
            spySounds.playClick()
            navigateNext()
        }
    }

    private fun navigateNext() {
        findNavController().safeNavigate(
            this,
            ConfigurationFragmentDirections.actionConfigurationFragmentToFindOutFragment(),
            R.id.configurationFragment
        )
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Values arrive as whole minutes; for example, 5 is put through the minutes pattern before
        // display.
        viewModel.roundTimeInMinutesLiveData.observe(this) {
            binding.roundTimeConfigurationView.setValue(getString(R.string.setting_x_minutes_pattern, it.toString()))
        }
        // One spy-count update refreshes both the row value and the bottom description, which is
        // rendered as HTML.
        viewModel.spiesCountLiveData.observe(this) {
            binding.spiesCountConfigurationView.setValue(it.toString())
            binding.spiesDescription.setHtmlText(
                getString(
                    R.string.setting_bottom_description,
                    it.toString()
                )
            )
        }

        // Two patterns are nested here: the count first becomes an "x spies" phrase, which then
        // fills the recommendation sentence.
        viewModel.recommendedSpiesCountLiveData.observe(this) {
            binding.spiesCountConfigurationView.setDescription(
                    getString(
                        R.string.setting_recommendation_pattern,
                        getString(R.string.setting_x_spies_pattern, it.toString())
                    )
                )
        }

        // Uses the same nesting as the spy recommendation, but with the minutes pattern.
        viewModel.recommendedRoundTimeInMinutesCountLiveData.observe(this) {
            binding.roundTimeConfigurationView.setDescription(
                getString(
                    R.string.setting_recommendation_pattern,
                    getString(R.string.setting_x_minutes_pattern, it.toString())
                )
            )
        }
    }
}
