package com.evlarix.ccore.sound

import android.content.Context
import android.media.MediaPlayer

class SoundManager(val context: Context) {

    var mp: MediaPlayer? = null

    fun play(soundEffect: SoundEffect) {
        // Every call makes a new player and replaces mp; create returns null on failure, skipping
        // start.
        mp = MediaPlayer.create(
            context,
            soundEffect.resId
        )
        mp?.start()
    }
}
