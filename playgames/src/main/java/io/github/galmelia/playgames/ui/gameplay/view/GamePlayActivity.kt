/*
 * Hosts the gameplay navigation graph and guards leaving it. The system back button goes through
 * popBackStackOrFinish, which pops only from the players or configuration screen and otherwise
 * asks for confirmation. That dialog is typed FINISH_GAME, and onConfirm, received as
 * ConfirmationDialogFragment.Listener, finishes the activity only for that type, while cancelling
 * does nothing. The base-class hooks for LiveData, views, bottom space and the drawer are left
 * empty here.
 */
package io.github.galmelia.playgames.ui.gameplay.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.navigation.findNavController
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.ActivityGamePlayBinding
import io.github.galmelia.playgames.ui.base.activity.SpyBaseActivity
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationButtonUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.ConfirmationDialogUiModel
import io.github.galmelia.playgames.ui.dialog.confirmation.model.DialogType
import io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment
import io.github.galmelia.playgames.ui.gameplay.viewmodel.GamePlayActivityViewModel
import io.github.galmelia.playgames.view.loading.LoadingView
import io.github.galmelia.playgames.view.toolbar.CustomToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class GamePlayActivity : SpyBaseActivity<GamePlayActivityViewModel, ActivityGamePlayBinding>(),
    ConfirmationDialogFragment.Listener, KoinComponent {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GamePlayActivity::class.java))
        }
    }

    /**
     * Resolved through Koin's viewModel delegate on first access.
     */
    override val viewModel: GamePlayActivityViewModel by viewModel()

    override fun getToolbar(): CustomToolbar = binding.toolbar

    override fun getLoadingView(): LoadingView = binding.loadingView

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityGamePlayBinding =
        ActivityGamePlayBinding.inflate(layoutInflater)

    override fun observeLiveData() = Unit

    override fun initViews() = Unit

    override fun onCreateScreen() {
        // Registered with this activity as lifecycle owner, so back presses never reach the
        // default finish behaviour and always go through popBackStackOrFinish.
        onBackPressedDispatcher.addCallback(this) {
            popBackStackOrFinish()
        }
    }

    fun popBackStackOrFinish() {
        val navController = findNavController(R.id.game_play_nav_host_fragment)
        // A null current destination gives a null id, which falls to the else branch and shows the
        // exit alert.
        when (navController.currentDestination?.id) {
            R.id.playersFragment, R.id.configurationFragment -> {
                // popBackStack returns false when there is nothing left to pop, so from the first
                // screen in the stack the user gets the exit alert instead.
                if (!navController.popBackStack()) showExitAlert()
            }
            else -> showExitAlert()
        }
    }

    private fun showExitAlert() {
        ConfirmationDialogFragment.create(
            ConfirmationDialogUiModel(
                header = getString(R.string.error_warning),
                description = getString(R.string.error_are_your_sure_finish_game),
                confirmButton = ConfirmationButtonUiModel(
                    getString(R.string.button_confirm),
                ),
                cancelButton = ConfirmationButtonUiModel(
                    getString(R.string.button_cancel)
                ),
                type = DialogType.FINISH_GAME,
            )
        ).show(
            supportFragmentManager,
            ConfirmationDialogFragment::class.java.name
        )
    }

    override fun showBottomSpace() = Unit

    override fun hideBottomSpace() = Unit

    override fun openDrawer() = Unit

    override fun closeDrawer() = Unit

    override fun onConfirm(type: DialogType?) {
        // The type is nullable, and null or any type other than FINISH_GAME is ignored.
        when (type) {
            DialogType.FINISH_GAME -> finish()
            else -> Unit
        }
    }

    override fun onCancel(type: DialogType?) = Unit
}
