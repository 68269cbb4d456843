/*
 * Bottom-sheet base that ties BaseScreen to the fragment lifecycle. onCreate applies an optional
 * style. onCreateView passes the arguments to onArguments and then inflates the binding as the
 * sheet's root. onViewCreated starts view initialization, passing this sheet so that delayed setup
 * checks its visibility.
 */
package io.github.galmelia.ucore.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.github.galmelia.ucore.ui.BaseScreen
import io.github.galmelia.ucore.util.extensions.attachBinding

abstract class BaseBindingBottomSheet<VB : ViewBinding> : BottomSheetDialogFragment(), IArguments, BaseScreen<VB> {

    /**
     * A null value keeps the default dialog style; otherwise STYLE_NORMAL is used with this theme.
     */
    abstract val style: Int?

    private var _binding: VB? = null

    override val initializationDelayMillis = 0L

    override val binding: VB get() = _binding!!

    override fun onArguments(arguments: Bundle) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        style?.let { setStyle(DialogFragment.STYLE_NORMAL, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments arrive before the binding is assigned, so binding is off-limits there.
        arguments?.let(::onArguments)
        _binding = attachBinding { inflateViewBinding(inflater) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity may be null here, and then a delayed initialization never runs.
        initializeViews(activity, this@BaseBindingBottomSheet)
    }
}
