/*
 * An empty view model for the FAQ screen, adding nothing to SpyBaseViewModel.
 */
package io.github.galmelia.playgames.ui.faq.viewmodel

import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel

class FaqFragmentViewModel : SpyBaseViewModel()
