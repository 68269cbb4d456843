/*
 * Enumerates three game kinds, which UserModel uses for purchases and favorite games.
 */
package io.github.galmelia.models_module.user

enum class GameType {
    SPIN_THE_BOTTLE,
    DETECTIVE_FUN,
    SPY_FALL,
    ;
}
