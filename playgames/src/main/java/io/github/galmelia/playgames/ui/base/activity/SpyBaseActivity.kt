/*
 * Activity base of the spy game: Koin view model and binding, the saved language applied to the
 * activity's context, the loading state shown on the LoadingView, and the info dialog. onCreate
 * runs onCreateScreen, then observeLiveData, then initViews.
 */
package io.github.galmelia.playgames.ui.base.activity

import android.content.Context
import androidx.viewbinding.ViewBinding
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import io.github.galmelia.playgames.view.loading.LoadingView
import io.github.galmelia.playgames.view.toolbar.CustomToolbar
import io.github.galmelia.ucore.ui.view.BaseBindingActivity
import io.github.galmelia.ucore.ui.view.core.mvvm.MvvmScreen
import io.github.galmelia.ucore.util.locale.LocaleUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Locale

/**
 * SpyBaseFragment casts its activity to this type, so every screen built on it must be hosted by a
 * subclass that supplies these views and actions.
 */
abstract class SpyBaseActivity<VM : SpyBaseViewModel, VB : ViewBinding> :
    BaseBindingActivity<VB>(), MvvmScreen<VM, VB>, KoinComponent {

    abstract fun getToolbar(): CustomToolbar

    abstract fun getLoadingView(): LoadingView

    abstract fun showBottomSpace()

    abstract fun hideBottomSpace()

    abstract fun openDrawer()

    abstract fun closeDrawer()

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so the language comes from Koin rather than the view model; a
        // stored code such as "de" becomes a Locale, and the wrapped context resolves resources in
        // it.
        val language = get<SettingsRepository>().getCurrentLanguageValue()
        super.attachBaseContext(LocaleUtils.updateLocale(newBase, Locale.forLanguageTag(language)))
    }

    override fun onCreate() {
        onCreateScreen()
        // Owned by the activity, this observer shows the loading view while the value is true and
        // hides it on false; SpyBaseViewModel posts its values, so they arrive on the main thread.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) getLoadingView().show() else getLoadingView().hide()
        }
        observeLiveData()
    }

    fun displayErrorDialog(headerText: String, descriptionText: String, buttonText: String) {
        // Once state is saved, committing the dialog would throw, so it is skipped; the class name
        // serves as its tag.
        if (!supportFragmentManager.isStateSaved) {
            ErrorDialogFragment.create(headerText, descriptionText, buttonText)
                .show(supportFragmentManager, ErrorDialogFragment::class.java.name)
        }
    }
}
