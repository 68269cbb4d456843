/*
 * An empty view model for the update dialog, adding nothing to SpyBaseViewModel.
 */
package io.github.galmelia.playgames.ui.dialog.updateavailable.viewmodel

import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel

class UpdateAvailableDialogFragmentViewModel : SpyBaseViewModel()
