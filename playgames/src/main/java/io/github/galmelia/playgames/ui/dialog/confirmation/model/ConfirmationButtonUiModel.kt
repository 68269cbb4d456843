package io.github.galmelia.playgames.ui.dialog.confirmation.model

/** A confirmation dialog's button; the dialog shows its text. */
data class ConfirmationButtonUiModel(val text: String)
