/*
 * Dialog base of the spy game: Koin view model and binding, the dialog's theme and its window
 * background; initViews, then onCreateScreen, then observeLiveData.
 */
package io.github.galmelia.playgames.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.ucore.ui.view.core.mvvm.MvvmScreen
import org.koin.core.component.KoinComponent

abstract class SpyBaseDialogFragment<VM : SpyBaseViewModel, VB : ViewBinding> :
    DialogFragment(), MvvmScreen<VM, VB>, KoinComponent {

    abstract val style: Int

    @get:DrawableRes
    abstract val backgroundDrawableRes: Int

    private var _binding: VB? = null
    /**
     * Non-null only from onCreateView to onDestroyView; reading it outside that span throws.
     */
    val binding: VB get() = _binding!!

    abstract fun inflateViewBinding(layoutInflater: LayoutInflater): VB

    abstract fun initViews()

    abstract fun onCreateScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate; it drops the
        // title and applies the subclass theme.
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateViewBinding(inflater)
        // The dialog exists by now, so its window takes the subclass background; ?. skips this
        // when there is no dialog.
        dialog?.window?.setBackgroundDrawableResource(backgroundDrawableRes)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first, so onCreateScreen and the observers find them ready.
        initViews()
        onCreateScreen()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be freed while the fragment lives on.
        _binding = null
    }
}
