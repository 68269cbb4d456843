/*
 * Fragment base that ties BaseScreen to the view lifecycle. onCreateView passes the arguments to
 * onArguments and inflates the binding as the root view. onViewCreated initializes the views, and
 * onDestroyView drops the binding so it does not outlive the view.
 */
package io.github.galmelia.ucore.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.ui.BaseScreen
import io.github.galmelia.ucore.util.extensions.attachBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), IArguments, BaseScreen<VB> {

    private var _binding: VB? = null

    override val initializationDelayMillis = 0L

    override val binding: VB get() = _binding!!

    override fun onArguments(arguments: Bundle) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let(::onArguments)
        // The binding is assigned after onArguments, which therefore cannot touch it.
        _binding = attachBinding { inflateViewBinding(inflater) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(activity, this@BaseBindingFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView runs again.
        _binding = null
    }
}
