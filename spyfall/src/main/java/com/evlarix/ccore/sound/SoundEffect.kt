/*
 * Maps each game sound effect to its raw audio resource ID.
 */
package com.evlarix.ccore.sound

import androidx.annotation.RawRes

import com.evlarix.ccore.R

enum class SoundEffect(@RawRes val resId: Int) {
    WIN(R.raw.win),
    LOSE(R.raw.lose),
    OVER_TIMER(R.raw.over_timer)
}
