/*
 * Bundles a confirmation dialog's header, description, two buttons and kind into one value.
 */
package io.github.galmelia.playgames.ui.dialog.confirmation.model

data class ConfirmationDialogUiModel(
    val header: String,
    val description: String,
    val confirmButton: ConfirmationButtonUiModel,
    val cancelButton: ConfirmationButtonUiModel,
    val type: DialogType
)
