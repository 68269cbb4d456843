/*
 * Shows a progress bar while a timer in the view model runs, plays a loading sound, and then
 * navigates wherever the view model's action points. initViews sizes the bar and starts the timer.
 * observeLiveData copies each progress tick onto the bar and forwards navigation directions.
 * onDestroy stops the timer, so its start and stop follow the fragment's life.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.loading.view

import android.util.Log
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentLoadingBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.gameplay.steps.loading.viewmodel.LoadingFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadingFragment : SpyBaseFragment<LoadingFragmentViewModel, FragmentLoadingBinding>(), KoinComponent {
    override val viewModel: LoadingFragmentViewModel by viewModel()
    private val spySounds: SpySounds by inject()

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentLoadingBinding {
        return FragmentLoadingBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        toolbar.hide()
        // The bar's max comes from the view model's maxProgress, so the last progress value fills
        // the bar. It is converted with toInt because ProgressBar takes an Int.
        binding.progressBar.max = LoadingFragmentViewModel.maxProgress.toInt()
        spySounds.playLoading()
        // The timer starts only after the bar's max is set, so the first progress value is drawn
        // against the right scale.
        viewModel.startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("LoadingFragment", "stopTimer")
        // Stopping here keeps the timer from ticking and posting actions after the fragment is
        // gone.
        viewModel.stopTimer()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.progress.observe(this) { progress ->
            binding.progressBar.progress = progress
        }
        // Every directions value posted by the view model moves off this screen. The loading
        // fragment's destination id is passed along with the directions.
        viewModel.action.observe(this) { directions ->
            findNavController().safeNavigate(this, directions!!, R.id.loadingFragment)
        }
    }

    /**
     * Nothing extra runs at screen creation, because all setup happens in initViews.
     */
    override fun onCreateScreen() {}
}
