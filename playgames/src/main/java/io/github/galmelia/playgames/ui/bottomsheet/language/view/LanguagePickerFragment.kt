/*
 * Shows the available app languages in a list, lets the user pick one and applies it. Data flows
 * through the observers: the current language from the view model is stored in preselectedLanguage
 * and only then is the list fetched, so the field is set by the time the list arrives and its code
 * can be highlighted. Tapping a row replaces preselectedLanguage and refreshes the text under the
 * list. The apply button hands that value to the view model, recreates the host activity and
 * leaves the screen.
 */
package io.github.galmelia.playgames.ui.bottomsheet.language.view

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DefaultItemAnimator
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentLanguagePickerBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.bottomsheet.language.adapter.LanguagePickerAdapter
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageAdapterItem
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel
import io.github.galmelia.playgames.ui.bottomsheet.language.viewmodel.LanguagePickerFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.trackPaddings
import io.github.galmelia.ucore.util.textview.setHtmlText
import io.github.galmelia.ucore.views.recycler.decoration.MarginItemDecoration
import io.github.galmelia.ucore.views.recycler.tracker.SelectionCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen to pick the app language
 * */
class LanguagePickerFragment :
    SpyBaseFragment<LanguagePickerFragmentViewModel, FragmentLanguagePickerBinding>() {

    // Depends
    private val spySounds: SpySounds by inject()
    override val viewModel: LanguagePickerFragmentViewModel by viewModel()

    // adapter
    private val adapter = LanguagePickerAdapter()

    /**
     * Holds the language the apply button will commit. The currentLanguage observer sets it first
     * and onSelect overwrites it; because it is lateinit, reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preselectedLanguage: LanguageUiModel

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentLanguagePickerBinding {
        return FragmentLanguagePickerBinding.inflate(layoutInflater)
    }

    override fun onCreateScreen() {
        /* none */
    }

    override fun initViews() {
        hideBottomSpace()
        setupToolbar()
        initializeRecycler()
        with(binding) {
            // set buttons
            applyButton.setOnClickListener {
                spySounds.playClick()
                changeLanguage()
                findNavController().popBackStack()
            }
            recycler.trackPaddings(bottomFrame, false, true)
        }
    }

    /**
     * Method to initialize recycler-view
     * */
    private fun initializeRecycler() {
        binding.recycler.adapter = adapter
        binding.recycler.itemAnimator = DefaultItemAnimator()
        binding.recycler.addItemDecoration(
            MarginItemDecoration(
                spaceSize = resources.getDimensionPixelSize(R.dimen.padding_12),
                includeEdge = false,
            )
        )
        // Of the callback's four methods, only onSelect does any work; unselect, forbidden and
        // changed events are ignored.
        adapter.setupSelectionCallback(object :
            SelectionCallback<LanguageAdapterItem, String> {
            override fun onSelect(selection: LanguageAdapterItem?) {
                // The toggle sound plays even when selection is null; the field and the text
                // change only when an item is present.
                spySounds.playToggle()
                if (selection != null) {
                    // The cast assumes every selectable item is a LanguageItem; any other
                    // LanguageAdapterItem subtype reaching here would throw ClassCastException.
                    preselectedLanguage = (selection as LanguageAdapterItem.LanguageItem).item
                    updateBottomDescription()
                }
            }

            override fun onUnselect(selection: LanguageAdapterItem?) {
                // none
            }

            override fun onSelectionForbidden(
                selection: LanguageAdapterItem?,
                reason: SelectionCallback.Reason
            ) {
                // none
            }

            override fun onSelectionChanged(
                selection: List<LanguageAdapterItem>,
                tracker: SelectionTracker<String>
            ) {
                // none
            }
        })
    }

    /**
     * Method to update the message under the recycler
     * */
    private fun updateBottomDescription() {
        // Inserts the localized name of the chosen language into the description template and
        // renders the result as HTML text.
        binding.bottomDescription.setHtmlText(
            getString(
                // text with the name of the selected language
                R.string.language_bottom_description,
                getString(preselectedLanguage.nameRes)
            )
        )
    }

    /**
     * Method to setup toolbar
     * */
    private fun setupToolbar() {
        toolbar.build().showBlur()
            .displayHeaderText(R.string.language_header)
            .displayStartIcon(R.drawable.ic_chevron_left) {
                findNavController().popBackStack()
            }
    }

    /**
     * Method to change the current language
     * */
    private fun changeLanguage() {
        viewModel.setCurrentLanguage(this.preselectedLanguage)
        // Recreating the host activity rebuilds its views after the new language has been handed
        // to the view model.
        requireActivity().recreate()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Every emission of currentLanguage resets the pending choice to it and fetches the list
        // again, so a later emission drops an unsaved pick.
        viewModel.currentLanguage.observe(this) { currentLanguage ->
            // data of the current language
            this.preselectedLanguage = currentLanguage
            // fetch languages after we have specified current
            viewModel.fetchAvailableLanguages()
        }
        viewModel.availableLanguages.observe(this) { availableLanguagesList ->
            // set languages to adapter
            adapter.submitList(availableLanguagesList)
            // highlight the current language on list to let user understand which is selected
            adapter.selectByKey(preselectedLanguage.code)
        }
    }
}
