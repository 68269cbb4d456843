/*
 * Guards game screens against accidental exit: back press shows a bottom dialog, built once in
 * onCreate, whose confirm button runs the inherited back handling and whose cancel button
 * dismisses it.
 */
package io.github.galmelia.chilaxbooking

import android.os.Bundle
import android.view.View
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.chilaxbooking.infodialog.InfoBottomDialogActionButton
import io.github.galmelia.chilaxbooking.infodialog.InfoBottomDialogBundle
import io.github.galmelia.chilaxbooking.infodialog.InfoBottomDialogFragment
import org.koin.android.ext.android.inject

abstract class BaseGameActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access, not at construction.
     */
    val gameData: GameData by inject()

    private var exitDialog: InfoBottomDialogFragment? = null

    /**
     * Built once, after the base onCreate has set the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveActionBar(getString(R.string.APP_NAME))

        // Confirm calls BaseActivity's onBackPressed, bypassing this class's override, so it
        // closes an open drawer or else leaves; calling onBackPressed here would just reopen the
        // dialog.
        exitDialog = InfoBottomDialogFragment.newInstance(
            InfoBottomDialogBundle(
                getString(R.string.GAME_CLOSE_TITLE),
                getString(R.string.GAME_CLOSE_DESCRIPTION),
                View.INVISIBLE,
                InfoBottomDialogActionButton(
                    getString(R.string.BUTTON_CONFIRM),
                    { super.onBackPressed() }),
                InfoBottomDialogActionButton(
                    getString(R.string.BUTTON_CANCEL),
                    { exitDialog?.dismiss() })
            )
        )
    }

    /**
     * Back never leaves directly; the dialog asks first.
     */
    override fun onBackPressed() {
        showCloseGameDialog()
    }

    fun showCloseGameDialog() {
        // Does nothing if called before onCreate, while exitDialog is still null.
        exitDialog?.show(supportFragmentManager, exitDialog?.tag)
    }
}
