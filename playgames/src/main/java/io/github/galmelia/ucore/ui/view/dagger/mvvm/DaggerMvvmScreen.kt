package io.github.galmelia.ucore.ui.view.dagger.mvvm

import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.ui.view.core.mvvm.MvvmScreen
import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel

/**
 * Dagger-Экран в формате MVVM.
 */
interface DaggerMvvmScreen<VM : BaseViewModel, VB : ViewBinding> : MvvmScreen<VM, VB>
