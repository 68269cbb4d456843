/*
 * Shows the rules as a paged list. PagerSnapHelper makes the list rest on one page at a time, and
 * a page indicator follows the same RecyclerView. The continue button moves to the next page with
 * a slide sound. On the last page it pops back, as the toolbar's back chevron does. Pages come
 * from the view model's rules LiveData and go to the adapter that initViews creates.
 */
package io.github.galmelia.playgames.ui.rules.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentRulesBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.rules.adapter.RulesAdapter
import io.github.galmelia.playgames.ui.rules.viewmodel.RulesFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.hasNext
import io.github.galmelia.ucore.util.extensions.moveNext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

internal class RulesFragment : SpyBaseFragment<RulesFragmentViewModel, FragmentRulesBinding>() {

    override val viewModel: RulesFragmentViewModel by viewModel()
    private val spySounds: SpySounds by inject()

    /**
     * The adapter is assigned in initViews. Any read before that throws
     * UninitializedPropertyAccessException, so initViews must run before the rules observer fires.
     */
    private lateinit var rulesAdapter: RulesAdapter

    override fun inflateViewBinding(layoutInflater: LayoutInflater) =
        FragmentRulesBinding.inflate(layoutInflater)

    override fun initViews() {
        hideBottomSpace()
        setupToolbar()

        rulesAdapter = RulesAdapter()

        binding.recyclerView.adapter = rulesAdapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)
        // Snaps each scroll so that a single page settles in view.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        binding.continueButton.setOnClickListener {
            onNext()
        }
    }

    private fun setupToolbar() {
        toolbar.build()
            .hideBlur()
            .displayStartIcon(R.drawable.ic_chevron_left) {
                findNavController().popBackStack()
            }
    }

    private fun onNext() {
        with(binding.recyclerView) {
            // When no page follows, the button works as a done button and leaves the screen
            // without a sound.
            if (hasNext()) {
                spySounds.playSlide()
                moveNext()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()

        viewModel.rules.observe(this) {
            // Each list the view model emits is passed to the adapter created in initViews.
            rulesAdapter.submitList(it)
        }
    }

    /**
     * Nothing extra is needed here, because setup happens in initViews and observeLiveData.
     */
    override fun onCreateScreen() = Unit
}
