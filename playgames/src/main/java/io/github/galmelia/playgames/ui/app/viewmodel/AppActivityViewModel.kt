/*
 * Adds nothing to SpyBaseViewModel's loading state.
 */
package io.github.galmelia.playgames.ui.app.viewmodel

import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel

class AppActivityViewModel : SpyBaseViewModel()
