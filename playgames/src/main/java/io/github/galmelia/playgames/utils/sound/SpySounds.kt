/*
 * Declares a preload step and one play call per sound effect. SpySoundsImpl implements it.
 */
package io.github.galmelia.playgames.utils.sound

/**
 * The game's sound effects.
 */
interface SpySounds {
    fun preload()
    fun playPaid()
    fun playClick()
    fun playToggle()
    fun playLoading()
    fun playSlide()
    fun playStartTimer()
    fun playEndTimer()
    fun playResults()
    fun playInfo()
}
