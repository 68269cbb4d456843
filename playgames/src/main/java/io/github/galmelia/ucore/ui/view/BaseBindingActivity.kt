/*
 * Activity base that ties BaseScreen to the activity lifecycle. In onCreate it hands intent extras
 * to onArguments, inflates the binding, calls the subclass's no-argument onCreate, then
 * initializes the views.
 */
package io.github.galmelia.ucore.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.ui.BaseScreen
import io.github.galmelia.ucore.util.extensions.attachActivityBinding

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), IArguments, BaseScreen<VB> {

    private var _binding: VB? = null

    override val initializationDelayMillis = 0L

    /**
     * Throws if read before the binding is assigned in onCreate.
     */
    override val binding: VB get() = _binding!!

    override fun onArguments(arguments: Bundle) {

    }

    abstract fun onCreate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before inflation, so onArguments must not touch binding.
        intent.extras?.let(::onArguments)
        _binding = attachActivityBinding { inflateViewBinding(layoutInflater) }
        onCreate()
        initializeViews(this@BaseBindingActivity)
    }
}
