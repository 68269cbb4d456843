/*
 * Holds one SpyFallGameViewModel, created with the holder and exposed as data.
 */
package io.github.galmelia.chilaxbooking.gamedata

import io.github.galmelia.models_module.data.secretagent.SpyFallGameViewModel

import org.koin.core.component.KoinComponent

class GameData : KoinComponent {

    val data = SpyFallGameViewModel()
}
