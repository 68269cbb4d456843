package io.github.galmelia.playgames.ui

import android.widget.ImageView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The toolbar's sound toggle turns the sound effects off and on; its icon shows which. */
class SoundToggleTest : SpyScreenTest() {

    @Test
    fun togglesTheSoundEffects() {
        onboarded()
        start()
        val settings = koin<SettingsRepository>()
        val icon = toolbarView<ImageView>(R.id.volume_icon)
        assertTrue(settings.isSoundEffectsEnabledValue())
        assertEquals(R.drawable.ic_volume_on, icon.shownDrawableRes())

        click(toolbarView(R.id.volume_frame))
        assertFalse(settings.isSoundEffectsEnabledValue())
        assertEquals(R.drawable.ic_volume_off, icon.shownDrawableRes())

        // The choice holds on the next screen and on the next start.
        click(view(R.id.rules_button))
        assertEquals(R.drawable.ic_volume_off, toolbarView<ImageView>(R.id.volume_icon).shownDrawableRes())
        start()
        assertEquals(R.drawable.ic_volume_off, toolbarView<ImageView>(R.id.volume_icon).shownDrawableRes())

        click(toolbarView(R.id.volume_frame))
        assertTrue(settings.isSoundEffectsEnabledValue())
        assertEquals(R.drawable.ic_volume_on, toolbarView<ImageView>(R.id.volume_icon).shownDrawableRes())
    }
}
