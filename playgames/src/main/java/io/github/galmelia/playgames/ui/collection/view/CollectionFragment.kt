/*
 * Lets the player pick game collections on a two-column grid and keeps the adapter, the view model
 * and the summary text in step. Purchases flow into generatePacks, and the resulting packs feed
 * the adapter. Taps reach the view model through the selection callback, and the selections
 * LiveData then marks the adapter and recounts locations. The continue button asks the view model
 * to validate before calling navigateNext, and subclasses decide where navigateNext and
 * navigateBack lead.
 */
package io.github.galmelia.playgames.ui.collection.view

import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentCollectionBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.collection.adapter.CollectionAdapter
import io.github.galmelia.playgames.ui.collection.model.CollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.model.getLocationsArray
import io.github.galmelia.playgames.ui.collection.model.toCollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.viewmodel.CollectionFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.trackPaddings
import io.github.galmelia.ucore.util.textview.setHtmlText
import io.github.galmelia.ucore.views.recycler.tracker.SelectionCallback
import io.github.galmelia.ucore.views.recycler.tracker.SelectionCallback.Reason
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

abstract class CollectionFragment :
    SpyBaseFragment<CollectionFragmentViewModel, FragmentCollectionBinding>() {

    private val spySounds: SpySounds by inject()

    override val viewModel: CollectionFragmentViewModel by viewModel()
    private val collectionAdapter = CollectionAdapter()

    /**
     * Counts deliveries of the selections LiveData since initViews, and playToggle reads it to
     * stay silent until the second delivery.
     */
    private var toggleCounter: Int = 0

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentCollectionBinding =
        FragmentCollectionBinding.inflate(layoutInflater)

    override fun initViews() {
        Log.d("CollectionFragment", "initViews")
        hideBottomSpace()
        setupToolbar()
        // Reset on every view setup so the silent-first-deliveries rule counts from this view
        // rather than from an earlier one.
        toggleCounter = 0
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Each row asks the adapter how many of the 2 columns it fills, so an item returning 2
        // spans the full width and one returning 1 sits beside another.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return collectionAdapter.getSpanSize(position)
            }
        }
        binding.recyclerView.adapter = collectionAdapter
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        collectionAdapter.setupSelectionCallback(object :
            SelectionCallback<CollectionAdapterItem, String> {

            override fun onSelectionChanged(
                selection: List<CollectionAdapterItem>,
                tracker: SelectionTracker<String>,
            ) {
                Log.d("CollectionFragment", "onSelectionChanged")
            }

            override fun onUnselect(selection: CollectionAdapterItem?) {
                Log.d("CollectionFragment", "onUnselect")
                // A null selection is ignored, so only a present item reaches the view model.
                selection?.let { viewModel.unselect(it) }
            }

            override fun onSelect(selection: CollectionAdapterItem?) {
                playToggle()
                Log.d("CollectionFragment", "onSelect")
                selection?.let { viewModel.select(it) }
            }

            override fun onSelectionForbidden(
                selection: CollectionAdapterItem?,
                reason: Reason,
            ) {
                Log.d("CollectionFragment", "onSelectionForbidden")
                playToggle()
                // Only a CUSTOM refusal on an item carrying a spyProduct starts a purchase, tied
                // to the host activity; other reasons only play the toggle sound.
                if (reason == Reason.CUSTOM) {
                    selection?.spyProduct?.let {
                        viewModel.makePurchase(
                            requireActivity(),
                            it
                        )
                    }
                }
            }
        })

        resolveState()

        binding.recyclerView.trackPaddings(
            binding.bottomFrame,
            bottom = true
        )
    }

    private fun resolveState() {
        binding.continueButton.setOnClickListener {
            spySounds.playClick()
            // The view model decides validity: success moves on through the subclass's
            // navigateNext, while an INSUFFICIENT_COLLECTIONS error shows a dialog and leaves the
            // user on this screen.
            viewModel.validateSelectedCollections(
                success = {
                    navigateNext()
                },
                error = { error ->
                    when (error) {
                        CollectionFragmentViewModel.CollectionsError.INSUFFICIENT_COLLECTIONS -> {
                            val title = getString(R.string.error_warning)
                            val description =
                                getString(R.string.error_insufficient_collections_description)
                            val actionButton = getString(R.string.button_understand)

                            displayErrorDialog(
                                headerText = title,
                                descriptionText = description,
                                buttonText = actionButton
                            )
                        }
                    }
                }
            )
        }
    }

    private fun setupToolbar() {
        toolbar
            .build()
            .showBlur()
            .displayHeaderText(
                resId = R.string.collections_header
            )
            .displayStartIcon(
                resId = R.drawable.ic_chevron_left,
                onClick = {
                    navigateBack()
                }
            )
    }

    abstract fun navigateNext()
    abstract fun navigateBack()

    // No toggle sound until the selections have been emitted more than once
    private fun playToggle() {
        if (toggleCounter > 1) {
            spySounds.playToggle()
        }
    }

    override fun onCreateScreen() {
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.packs.observe(this) {
            Log.d("CollectionFragment", "packs=$it")
            collectionAdapter.submitList(it)
        }
        viewModel.purchases.observe(this) {
            Log.d("CollectionFragment", "purchases=$it")
            // Any change in purchases rebuilds the pack list, with null treated as no purchases,
            // and the result returns through the packs observer above.
            viewModel.generatePacks(it ?: listOf())
        }
        viewModel.selections.observe(this) { models ->
            toggleCounter++
            Log.d("CollectionFragment", "selections=$models")

            val items = models!!.map { it.toCollectionAdapterItem() }
            // Marks the adapter's items from the view model's state, so the grid shows selections
            // kept there as well as fresh taps.
            collectionAdapter.selectByModels(items)
            val bottomDescription = binding.selectionDescription
            // Counts locations across all selected packs, so two packs with 3 and 5 locations give
            // "8".
            val count = items.fold(mutableListOf<String>()) { acc, item ->
                acc.addAll(item.data.getLocationsArray(resources))
                acc
            }.size.toString()

            // The count goes in as a string argument of an HTML-formatted resource, which
            // setHtmlText renders.
            bottomDescription.setHtmlText(getString(R.string.collections_bottom_description, count))

        }
    }
}
