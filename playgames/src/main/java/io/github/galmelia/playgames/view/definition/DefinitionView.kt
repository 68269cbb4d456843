/*
 * The card of the find-out step over view_definition: first only the player's name over a
 * question mark (showPlayer), then the role (reveal): the spy sees that they are the spy, a
 * civilian sees the location and its picture.
 */
package io.github.galmelia.playgames.view.definition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.ViewDefinitionBinding
import io.github.galmelia.playgames.ui.collection.model.LocationUiModel

class DefinitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewDefinitionBinding.inflate(LayoutInflater.from(context), this, true)

    fun showPlayer(playerName: String) {
        binding.playerNameView.text = playerName
        binding.unknownView.isVisible = true
        binding.spyView.isVisible = false
        binding.locationView.isVisible = false
        binding.bottomFrameView.isVisible = false
    }

    fun reveal(isSpy: Boolean, location: LocationUiModel) {
        binding.unknownView.isVisible = false
        binding.spyView.isVisible = isSpy
        binding.locationView.isVisible = !isSpy
        binding.locationView.setImageResource(location.icon)
        binding.youAreValueView.setText(if (isSpy) R.string.definition_spy else R.string.definition_civilian)
        binding.locationHeaderView.isVisible = !isSpy
        binding.locationValueView.isVisible = !isSpy
        binding.locationValueView.text = if (isSpy) "" else location.name
        binding.descriptionValueView.setText(
            if (isSpy) R.string.definition_spy_description else R.string.definition_civilian_description
        )
        binding.bottomFrameView.isVisible = true
    }
}
