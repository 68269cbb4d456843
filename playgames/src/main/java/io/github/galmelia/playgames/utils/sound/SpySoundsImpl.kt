/*
 * Maps each effect to its raw sound resource and hands it to the SoundProvider. preload passes all
 * nine resources in one call. Every play call goes through a single settings check, so switching
 * sound off or on affects the next effect without any reload.
 */
package io.github.galmelia.playgames.utils.sound

import androidx.annotation.RawRes
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.ucore.common.provider.sound.SoundProvider

/**
 * Plays each effect only while sound effects are on in the settings.
 */
class SpySoundsImpl(
    private val soundProvider: SoundProvider,
    private val settingsRepository: SettingsRepository,
) : SpySounds {

    override fun preload() {
        soundProvider.preload(
            R.raw.paid, R.raw.click, R.raw.toggle, R.raw.loading, R.raw.slide,
            R.raw.start_timer, R.raw.end_timer, R.raw.results, R.raw.info,
        )
    }

    override fun playPaid() = play(R.raw.paid)
    override fun playClick() = play(R.raw.click)
    override fun playToggle() = play(R.raw.toggle)
    override fun playLoading() = play(R.raw.loading)
    override fun playSlide() = play(R.raw.slide)
    override fun playStartTimer() = play(R.raw.start_timer)
    override fun playEndTimer() = play(R.raw.end_timer)
    override fun playResults() = play(R.raw.results)
    override fun playInfo() = play(R.raw.info)

    private fun play(@RawRes rawRes: Int) {
        // The setting is read at each play, so the toolbar's toggle silences the very next effect.
        // preload does not look at the setting.
        if (settingsRepository.isSoundEffectsEnabledValue()) soundProvider.play(rawRes)
    }
}
