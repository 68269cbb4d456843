/*
 * Fragment base of the spy game's screens: Koin view model and binding; initViews runs first,
 * then onCreateScreen, then observeLiveData. The toolbar, the bottom space, the drawer and the info
 * dialog belong to the host SpyBaseActivity.
 */
package io.github.galmelia.playgames.ui.base.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import io.github.galmelia.playgames.ui.base.activity.SpyBaseActivity
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.view.toolbar.CustomToolbar
import io.github.galmelia.ucore.ui.view.BaseBindingFragment
import io.github.galmelia.ucore.ui.view.core.mvvm.MvvmScreen
import org.koin.core.component.KoinComponent

abstract class SpyBaseFragment<VM : SpyBaseViewModel, VB : ViewBinding> :
    BaseBindingFragment<VB>(), MvvmScreen<VM, VB>, KoinComponent {

    private val host: SpyBaseActivity<*, *> get() = requireActivity() as SpyBaseActivity<*, *>

    val toolbar: CustomToolbar get() = host.getToolbar()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateScreen()
        observeLiveData()
    }

    override fun observeLiveData() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) host.getLoadingView().show() else host.getLoadingView().hide()
        }
    }

    fun showBottomSpace() = host.showBottomSpace()

    fun hideBottomSpace() = host.hideBottomSpace()

    fun openDrawer() = host.openDrawer()

    fun displayErrorDialog(headerText: String, descriptionText: String, buttonText: String) =
        host.displayErrorDialog(headerText, descriptionText, buttonText)
}
