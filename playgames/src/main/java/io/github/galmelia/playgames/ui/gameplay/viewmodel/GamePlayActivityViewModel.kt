/*
 * Extends SpyBaseViewModel with a CacheRepository dependency and adds no members or behaviour of
 * its own.
 */
package io.github.galmelia.playgames.ui.gameplay.viewmodel

import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel

class GamePlayActivityViewModel(
    private val cacheRepository: CacheRepository,
) : SpyBaseViewModel() {
}
