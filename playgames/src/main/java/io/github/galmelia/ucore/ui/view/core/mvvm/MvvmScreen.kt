package io.github.galmelia.ucore.ui.view.core.mvvm

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * MVVM интерфейс, который должен реализовать класс, предоставляющий [ViewBinding]
 */
interface MvvmScreen<VM : ViewModel, VB : ViewBinding> {

    /**
     * Реализация [ViewModel].
     */
    val viewModel: VM

    /**
     * Метод для подписки на [LiveData] в [VM]
     */
    fun observeLiveData()
}
