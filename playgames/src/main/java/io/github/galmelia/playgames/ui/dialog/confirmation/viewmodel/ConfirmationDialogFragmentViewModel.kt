/*
 * An empty view model for the confirmation dialog, adding nothing to SpyBaseViewModel.
 */
package io.github.galmelia.playgames.ui.dialog.confirmation.viewmodel

import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel

class ConfirmationDialogFragmentViewModel : SpyBaseViewModel()
