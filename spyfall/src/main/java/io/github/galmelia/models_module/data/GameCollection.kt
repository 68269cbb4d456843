/*
 * Keeps one shared, mutable list of game descriptions that is built once when the object is first
 * accessed.
 */
package io.github.galmelia.models_module.data

import io.github.galmelia.models_module.data.bottle.BottleGameViewModel
import io.github.galmelia.models_module.data.secretagent.SpyFallGameViewModel

object GameCollection {
    /**
     * The init block fixes the list order: the bottle game comes first, then the spyfall game.
     */
    val GAMES: ArrayList<GameViewModel> = object : ArrayList<GameViewModel>() {
        init {
            add(BottleGameViewModel())
            add(SpyFallGameViewModel())
        }
    }
}
