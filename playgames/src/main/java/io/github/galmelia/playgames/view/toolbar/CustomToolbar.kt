/*
 * The screens' toolbar over view_toolbar: a start icon, a header (text or image), the language
 * flag and the sound toggle. Each display call shows its part and returns the toolbar, so calls
 * chain; build() shows the toolbar with only the sound toggle, hide() hides it.
 */
package io.github.galmelia.playgames.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.ViewToolbarBinding
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.utils.sound.SpySounds
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated with attach set to true, so the layout's views sit inside this ConstraintLayout.
     */
    private val binding = ViewToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both are injected lazily through Koin. They are resolved the first time the volume row is
     * tapped or the icon reads the setting.
     */
    private val settingsRepository: SettingsRepository by inject()
    private val spySounds: SpySounds by inject()

    init {
        binding.volumeFrame.setOnClickListener {
            // The setting flips before the sound plays, and playToggle checks the new value. So
            // turning sound on plays the click and turning it off stays silent.
            settingsRepository.setIsSoundEffectsEnabled(!settingsRepository.isSoundEffectsEnabledValue())
            spySounds.playToggle()
            // The icon is then redrawn from the stored value, not from the local toggle.
            showVolumeState()
        }
    }

    private fun showVolumeState() {
        binding.volumeIcon.setImageResource(
            if (settingsRepository.isSoundEffectsEnabledValue()) R.drawable.ic_volume_on else R.drawable.ic_volume_off
        )
    }

    /**
     * Only hides the toolbar. Each part keeps its own visibility until build() resets it.
     */
    fun hide(): CustomToolbar = apply { visibility = View.GONE }

    /**
     * Resets to a bare toolbar, so a screen calls build() first and then chains display calls for
     * the parts it needs. The volume icon is refreshed from the setting each time.
     */
    fun build(): CustomToolbar = apply {
        visibility = View.VISIBLE
        binding.startButton.isVisible = false
        binding.headerText.isVisible = false
        binding.headerImage.isVisible = false
        binding.languageFrame.isVisible = false
        showVolumeState()
    }

    fun showBlur(): CustomToolbar = apply { setBackgroundResource(R.color.toolbar_blur) }

    /**
     * Removes any background, not only the blur colour.
     */
    fun hideBlur(): CustomToolbar = apply { background = null }

    fun displayHeaderText(@StringRes resId: Int): CustomToolbar = displayHeaderText(context.getString(resId))

    /**
     * Text and image headers exclude each other: showing one hides the other.
     */
    fun displayHeaderText(text: String): CustomToolbar = apply {
        binding.headerImage.isVisible = false
        binding.headerText.text = text
        binding.headerText.isVisible = true
    }

    fun displayHeaderDrawable(@DrawableRes resId: Int): CustomToolbar = apply {
        binding.headerText.isVisible = false
        binding.headerImage.setImageResource(resId)
        binding.headerImage.isVisible = true
    }

    /**
     * Each call replaces the click listener. The button stays visible until build() hides it.
     */
    fun displayStartIcon(@DrawableRes resId: Int, onClick: () -> Unit): CustomToolbar = apply {
        binding.startButton.setImageResource(resId)
        binding.startButton.setOnClickListener { onClick() }
        binding.startButton.isVisible = true
    }

    /**
     * Each call replaces the flag and its listener. The frame stays visible until build() hides
     * it.
     */
    fun displayLanguageIcon(@DrawableRes flagRes: Int, onClick: () -> Unit): CustomToolbar = apply {
        binding.languageIcon.setImageResource(flagRes)
        binding.languageFrame.setOnClickListener { onClick() }
        binding.languageFrame.isVisible = true
    }
}
