/*
 * Drives the main screen: a rules button, a language flag in the toolbar, and either one start
 * button or a continue/new pair, chosen by whether the view model reports any cached players.
 * Starting a new game clears the stored game process through the view model before launching
 * GamePlayActivity. When cached data exists, a confirmation dialog comes first, and its confirm
 * callback leads back into openGamePlay. During setup the view model is asked to check for news
 * and updates, and its callbacks open dialogs only while the fragment is added and its state is
 * not yet saved. Notification permission is requested when the screen is created.
 */
package io.github.galmelia.playgames.ui.main.view

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.FragmentMainBinding
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationButtonUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationDialogUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.DialogType
import io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment
import io.github.galmelia.playgames.ui.dialog.news.model.NewsUiModel
import io.github.galmelia.playgames.ui.dialog.news.view.NewsDialogFragment
import io.github.galmelia.playgames.ui.dialog.updateavailable.view.UpdateAvailableDialogFragment
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity
import io.github.galmelia.playgames.ui.main.viewmodel.MainFragmentViewModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import io.github.galmelia.ucore.util.permissions.PermissionRequester
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainFragment :
    SpyBaseFragment<MainFragmentViewModel, FragmentMainBinding>(),
    ConfirmationDialogFragment.Listener,
    KoinComponent {

    /**
     * Resolved lazily from Koin on first use; every button handler plays the click sound before it
     * acts.
     */
    private val spySounds: SpySounds by inject()

    override val viewModel: MainFragmentViewModel by viewModel()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created; the
     * permission result itself is ignored.
     */
    private val requestNotificationsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): FragmentMainBinding {
        return FragmentMainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        showBottomSpace()

        setupToolbar()

        binding.rulesButton.setOnClickListener {
            spySounds.playClick()
            findNavController().safeNavigate(
                this,
                MainFragmentDirections.actionMainFragmentToRulesFragment(),
                R.id.mainFragment,
            )
        }

        // The first callback receives a news list and the second a version name; the view model
        // decides which of them runs and when.
        viewModel.checkForNews({ news ->
            displayNews(news)
        }, { newestVersionName ->
            displayNewUpdateAvailable(newestVersionName)
        })
    }

    private fun setupToolbar() {
        toolbar
            .build()
            .hideBlur()
            .displayHeaderDrawable(R.drawable.main_logo)
            .displayStartIcon(R.drawable.ic_menu) {
                openDrawer()
            }
    }

    /**
     * Uses no-op granted and denied callbacks, so the permission outcome never changes this
     * screen.
     */
    override fun onCreateScreen() {
        PermissionRequester.requestNotificationsPermission(
            requireActivity(),
            requestNotificationsLauncher,
            {},
            {},
        )
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // A null list and an empty list both count as having no saved game.
        viewModel.getPlayersLiveData().observe(this) { players ->
            updateCache(!players.isNullOrEmpty())
        }

        // Each emitted language rebinds the toolbar flag icon and its click handler that navigates
        // to the language picker.
        viewModel.getCurrentLocale().observe(this) { languageUiModel ->
            updateLanguage(languageUiModel!!)
        }
    }

    /**
     * Runs on every player-list emission; setOnClickListener keeps only the latest listener, so
     * handlers are replaced rather than stacked.
     */
    private fun updateCache(hasCache: Boolean) {
        binding.continueButton.visibility = if (hasCache) View.VISIBLE else View.GONE
        // The listener is attached even when the button is GONE, so it is already in place if a
        // later emission shows the button.
        binding.continueButton.setOnClickListener {
            spySounds.playClick()
            openGamePlay(newGame = false)
        }

        // With a saved game, starting anew first asks for confirmation because openGamePlay(true)
        // clears the stored process; without one, the game starts directly.
        if (hasCache) {
            binding.newButton.setText(R.string.button_start_new_game)
            binding.newButton.setOnClickListener {
                spySounds.playClick()
                openResetProcessDialog()
            }
        } else {
            binding.newButton.setText(R.string.button_start_game)
            binding.newButton.setOnClickListener {
                spySounds.playClick()
                openGamePlay(newGame = true)
            }
        }

        // The new-game button is visible in both cases; only its label and action differ.
        binding.newButton.visibility = View.VISIBLE
    }

    private fun openResetProcessDialog() {
        // Calling show() after the state is saved would throw, so the dialog is skipped in that
        // case; its START_NEW_GAME type is what onConfirm matches.
        if (!isStateSaved) {
            ConfirmationDialogFragment
                .create(
                    ConfirmationDialogUiModel(
                        header = getString(R.string.reset_process_cache_header),
                        description = getString(R.string.reset_process_cache_description),
                        confirmButton = ConfirmationButtonUiModel(getString(R.string.button_confirm)),
                        cancelButton = ConfirmationButtonUiModel(getString(R.string.button_cancel)),
                        type = DialogType.START_NEW_GAME,
                    ),
                )
                .show(
                    childFragmentManager,
                    ConfirmationDialogFragment::class.java.name,
                )
        }
    }

    private fun openGamePlay(newGame: Boolean) {
        // Only a new game clears the stored process, and the activity launches once it is
        // cleared; continuing leaves it as is.
        if (newGame) {
            viewModel.clearGameProcess { context?.let(GamePlayActivity::start) }
        } else {
            GamePlayActivity.start(requireContext())
        }
    }

    private fun updateLanguage(languageUiModel: LanguageUiModel) {
        toolbar.displayLanguageIcon(languageUiModel.flagRes) {
            spySounds.playClick()
            findNavController().safeNavigate(
                this,
                MainFragmentDirections.actionMainFragmentToLanguagePickerFragment(),
                R.id.mainFragment,
            )
        }
    }

    private fun displayNewUpdateAvailable(newestVersionName: String) {
        // childFragmentManager needs the fragment to be attached, and show() needs the state to be
        // unsaved.
        if (isAdded && !isStateSaved) {
            UpdateAvailableDialogFragment(newestVersionName)
                .show(childFragmentManager, UpdateAvailableDialogFragment::class.java.name)
            // The view model is notified only when the dialog was actually shown; if the guard
            // fails, it is not told.
            viewModel.onHasUpdateDialogDisplayed()
        }
    }

    private fun displayNews(news: List<NewsUiModel>) {
        // The dialog is created without the list, so the list decides only whether it appears, and
        // an empty list shows nothing.
        if (isAdded && !isStateSaved && news.isNotEmpty()) {
            NewsDialogFragment()
                .show(childFragmentManager, NewsDialogFragment::class.java.name)
        }
    }

    /**
     * Called through ConfirmationDialogFragment.Listener; only START_NEW_GAME starts a new game,
     * and null or other types are ignored.
     */
    override fun onConfirm(type: DialogType?) {
        when (type) {
            DialogType.START_NEW_GAME -> {
                openGamePlay(true)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Cancelling leaves both the cached game and the screen unchanged.
     */
    override fun onCancel(type: DialogType?) {

    }

}
