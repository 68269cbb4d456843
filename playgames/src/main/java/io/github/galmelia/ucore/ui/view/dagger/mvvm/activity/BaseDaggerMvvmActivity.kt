/*
 * Activity base for MVVM screens that gets its dependencies from Dagger before creation continues.
 * It returns its injected dispatching injector to HasAndroidInjector lookups, so hosted fragments
 * resolve their dependencies through this activity. The parameterless onCreate hook sets up the
 * screen and then subscribes to LiveData.
 */
package io.github.galmelia.ucore.ui.view.dagger.mvvm.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.github.galmelia.ucore.ui.view.BaseBindingActivity
import io.github.galmelia.ucore.ui.view.dagger.mvvm.DaggerMvvmScreen
import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * Dagger-Activity в MVVM-формате, хранящая ссылку на [BaseViewModel]
 */
abstract class BaseDaggerMvvmActivity<VM : BaseViewModel, VB : ViewBinding> :
    BaseBindingActivity<VB>(),
    DaggerMvvmScreen<VM, VB>,
    HasAndroidInjector {

    /**
     * Stays uninitialized until AndroidInjection.inject runs in onCreate.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate; otherwise parent setup could reach fields
        // that are still unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onCreate() {
        onCreateScreen()
        // Runs after screen setup so observers never touch views that have not been built.
        observeLiveData()
    }
}
