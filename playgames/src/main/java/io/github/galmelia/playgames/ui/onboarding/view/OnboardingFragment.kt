/*
 * Hosts the onboarding pager: a RecyclerView that snaps one page at a time, with a page indicator,
 * fed by the view model's onboarding list. The continue button moves to the next page with a slide
 * sound. On the last page it marks onboarding as done through the view model and navigates to the
 * main screen. Page-specific actions such as language and rules are handled in the adapter, which
 * shares this fragment's NavController.
 */
package io.github.galmelia.playgames.ui.onboarding.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentOnboardingBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.onboarding.adapter.OnboardingAdapter
import io.github.galmelia.playgames.ui.onboarding.viewmodel.OnboardingFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.hasNext
import io.github.galmelia.ucore.util.extensions.moveNext
import io.github.galmelia.ucore.util.extensions.safeNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class OnboardingFragment : SpyBaseFragment<OnboardingFragmentViewModel, FragmentOnboardingBinding>() {

    override val viewModel: OnboardingFragmentViewModel by viewModel()

    /**
     * Set in initViews. observeLiveData submits lists to it, so reading it before initViews runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onboardingAdapter: OnboardingAdapter
    private val spySounds: SpySounds by inject()

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentOnboardingBinding =
        FragmentOnboardingBinding.inflate(layoutInflater)

    override fun onCreateScreen() {
    }

    override fun initViews() {
        hideBottomSpace()
        toolbar.hide()
        onboardingAdapter = OnboardingAdapter(this, findNavController(), spySounds)
        binding.recyclerView.adapter = onboardingAdapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // The indicator and the snap helper below both track this same RecyclerView, so the dots
        // follow the snapped page.
        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)
        // Makes a fling or drag settle on exactly one item, so the list acts as pages.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.continueButton.setOnClickListener {
            onNext()
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The fragment is the lifecycle owner, and each new list from the view model is handed to
        // the adapter's submitList.
        viewModel.onboardingData.observe(this) {
            onboardingAdapter.submitList(it)
        }
    }

    // Pages forward until the last page, then finishes onboarding
    private fun onNext() {
        if (binding.recyclerView.hasNext()) {
            spySounds.playSlide()
            binding.recyclerView.moveNext()
        } else {
            // Set before navigating, so the completed state is recorded even though this screen is
            // left right away.
            viewModel.setIsOnboarded(true)
            navigateNext()
        }
    }

    private fun navigateNext() {
        // Uses the same onboarding destination id as the adapter's page actions.
        findNavController().safeNavigate(
            this,
            OnboardingFragmentDirections.actionOnboardingFragmentToMainFragment(),
            R.id.onboardingFragment
        )
    }
}
