/*
 * Runs the splash screen: it hides the toolbar, plays the loading sound and starts the view
 * model's timer, then mirrors each progress value on the bar. Once the view model reports whether
 * onboarding is done, it navigates to the main screen or to the onboarding screen.
 */
package io.github.galmelia.playgames.ui.splash.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentSplashBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.splash.viewmodel.SplashFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class SplashFragment :
    SpyBaseFragment<SplashFragmentViewModel, FragmentSplashBinding>() {

    private val spySounds: SpySounds by inject()

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentSplashBinding =
        FragmentSplashBinding.inflate(layoutInflater)

    override val viewModel: SplashFragmentViewModel by viewModel()

    override fun onCreateScreen() {}

    override fun initViews() {
        showBottomSpace()
        toolbar.hide()

        // The bar's maximum comes from the view model's maxProgress, converted to Int, and is set
        // before startTimer so every progress value is measured against it.
        binding.progressBar.max = SplashFragmentViewModel.maxProgress.toInt()
        spySounds.playLoading()
        viewModel.startTimer()
    }

    override fun observeLiveData() {
        super.observeLiveData()

        viewModel.progress.observe(this) { progress ->
            binding.progressBar.progress = progress
        }

        viewModel.isOnboarded.observe(this) { isOnboarded ->
            isOnboarded ?: return@observe
            if (isOnboarded)
                findNavController().safeNavigate(this,
                    SplashFragmentDirections.actionSplashFragmentToMainFragment(), R.id.splashFragment)
            else
                findNavController().safeNavigate(this,
                    SplashFragmentDirections.actionSplashFragmentToOnboardingFragment(), R.id.splashFragment)
        }
    }
}
