/*
 * An empty view model for the error dialog, adding nothing to SpyBaseViewModel.
 */
package io.github.galmelia.playgames.ui.dialog.error.viewmodel

import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel

class ErrorDialogFragmentViewModel : SpyBaseViewModel()
