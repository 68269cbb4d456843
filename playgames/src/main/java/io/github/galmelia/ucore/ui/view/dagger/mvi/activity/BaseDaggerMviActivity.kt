/*
 * Activity base that injects Dagger dependencies and then wires the screen. The dispatching
 * injector it receives is returned from androidInjector, so fragments and other components hosted
 * here can be injected from this activity. The parameterless onCreate builds the screen first and
 * only then starts LiveData observation.
 */
package io.github.galmelia.ucore.ui.view.dagger.mvi.activity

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
 * Dagger-Activity в MVI-формате, хранящая ссылку на [BaseViewModel]
 */
abstract class BaseDaggerMviActivity<VM : BaseViewModel, VB : ViewBinding> :
    BaseBindingActivity<VB>(),
    DaggerMvvmScreen<VM, VB>,
    HasAndroidInjector {

    /**
     * Set by AndroidInjection.inject. Reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super so injected fields are populated before any of the parent's creation
        // code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onCreate() {
        onCreateScreen()
        // Follows onCreateScreen so the views exist when an observer delivers its first value.
        observeLiveData()
    }
}
