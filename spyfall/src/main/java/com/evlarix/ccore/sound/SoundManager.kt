package com.evlarix.ccore.sound

import android.content.Context
import android.media.MediaPlayer

class SoundManager(val context: Context) {

    var mp: MediaPlayer? = null

    fun play(soundEffect: SoundEffect) {
        // Every call releases the previous player and makes a new one; create returns null on
        // failure, skipping start.
        mp?.release()
        mp = MediaPlayer.create(
            context,
            soundEffect.resId
        )
        mp?.start()
    }
}
