/*
 * Toggles sound effects from the toolbar and checks that the stored setting and the icon stay in
 * step, including across a fresh activity start.
 */
package io.github.galmelia.playgames.ui

import android.widget.ImageView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class SoundToggleTest : SpyScreenTest() {

    /**
     * Pairs the stored setting with the icon's source drawable, so one assertion covers both.
     */
    private fun state() = koin<SettingsRepository>().isSoundEffectsEnabledValue() to
        toolbarView<ImageView>(R.id.volume_icon).drawableRes()

    @Test
    fun theToolbarToggleTurnsTheSoundEffectsOffAndOn() {
        onboarded()
        start()
        assertEquals(true to R.drawable.ic_volume_on, state())
        click(toolbarView(R.id.volume_frame))
        assertEquals(false to R.drawable.ic_volume_off, state())
        start()
        assertEquals(false to R.drawable.ic_volume_off, state())
        click(toolbarView(R.id.volume_frame))
        assertEquals(true to R.drawable.ic_volume_on, state())
    }
}
