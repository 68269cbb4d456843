/*
 * Fragment base that injects Dagger dependencies when attached and wires the screen once its view
 * exists. Injection happens in onAttach, the earliest callback with a host to inject from.
 * androidInjector exposes the injected dispatcher to nested children.
 */
package io.github.galmelia.ucore.ui.view.dagger.mvvm.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.github.galmelia.ucore.ui.view.BaseBindingFragment
import io.github.galmelia.ucore.ui.view.dagger.mvvm.DaggerMvvmScreen
import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel
import javax.inject.Inject
import androidx.viewbinding.ViewBinding

/**
 * Dagger-Fragment в MVVM-формате, хранящий ссылку на [BaseViewModel]
 */
abstract class BaseDaggerMvvmFragment<VM : BaseViewModel, VB : ViewBinding> : BaseBindingFragment<VB>(),
    DaggerMvvmScreen<VM, VB>,
    HasAndroidInjector {

    /**
     * Filled during onAttach. Accessing it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @CallSuper
    override fun onAttach(context: Context) {
        // Placed before super.onAttach so injected fields exist before the parent's attach logic
        // runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super goes first so parent view setup finishes before the screen is built on top of it.
        super.onViewCreated(view, savedInstanceState)
        onCreateScreen()
        // Observation starts last, after the screen views are ready to receive values.
        observeLiveData()
    }
}
