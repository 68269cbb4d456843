/*
 * Names the action a confirmation dialog asks about; it is handed back to the listener.
 */
package io.github.galmelia.playgames.ui.dialog.confirmation.model

enum class DialogType {
    START_NEW_GAME, FINISH_GAME, START_VOTING, START_SPY_ANSWER
}
