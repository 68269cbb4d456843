/*
 * Plays short raw sounds through a SoundPool; preload loads them ahead so the first play has no
 * delay.
 */
package io.github.galmelia.ucore.common.provider.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes

/**
 * Loads raw sounds by resource id and plays them; play also loads a sound not yet loaded.
 */
interface SoundProvider {
    fun preload(@RawRes vararg rawRes: Int)
    fun play(@RawRes rawRes: Int)
}

class SoundProviderImpl(private val context: Context) : SoundProvider {

    /**
     * Raw resource id to the sound id the pool returned, so each resource is loaded at most once.
     */
    private val loaded = mutableMapOf<Int, Int>()
    /**
     * Sound ids whose load ended with status 0; only these play at once.
     */
    private val ready = mutableSetOf<Int>()
    /**
     * Sound ids asked for while still loading; the load listener plays each once and drops it.
     */
    private val playWhenReady = mutableSetOf<Int>()

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(MAX_STREAMS)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
        .apply {
            // A nonzero status is a failed load: the id is neither marked ready nor played.
            setOnLoadCompleteListener { pool, soundId, status ->
                if (status == 0) {
                    ready.add(soundId)
                    // remove is true only if a play was waiting, so a preloaded sound stays silent
                    // on load.
                    if (playWhenReady.remove(soundId)) pool.play(soundId, 1f, 1f, 1, 0, 1f)
                }
            }
        }

    /**
     * getOrPut calls soundPool.load only for a resource not yet in loaded.
     */
    private fun load(rawRes: Int): Int = loaded.getOrPut(rawRes) { soundPool.load(context, rawRes, 1) }

    override fun preload(vararg rawRes: Int) {
        rawRes.forEach { load(it) }
    }

    /**
     * A set, so two plays during one load still play it once.
     */
    override fun play(rawRes: Int) {
        val soundId = load(rawRes)
        if (soundId in ready) soundPool.play(soundId, 1f, 1f, 1, 0, 1f) else playWhenReady.add(soundId)
    }

    private companion object {
        const val MAX_STREAMS = 4
    }
}
