/*
 * A settings row over view_configuration: a header, an optional description, the value and the
 * + / - buttons, whose taps go to the given callbacks.
 */
package io.github.galmelia.playgames.view.configuration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import io.github.galmelia.playgames.databinding.ViewConfigurationBinding

class ConfigurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attach set to true, so the layout's views sit inside this FrameLayout.
     */
    private val binding = ViewConfigurationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The callbacks are stored on the buttons, and calling this again replaces them. The shown
     * value is set separately, through setValue.
     */
    fun initializeEditable(header: String, description: String?, onIncrement: () -> Unit, onDecrement: () -> Unit) {
        binding.header.text = header
        setDescription(description)
        binding.increment.setOnClickListener { onIncrement() }
        binding.decrement.setOnClickListener { onDecrement() }
    }

    fun setValue(value: String) {
        binding.value.text = value
    }

    fun setDescription(description: String?) {
        binding.description.text = description
        // A null description hides the line. An empty string keeps it visible but blank.
        binding.description.isVisible = description != null
    }
}
