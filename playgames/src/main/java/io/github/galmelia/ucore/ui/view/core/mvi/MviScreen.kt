package io.github.galmelia.ucore.ui.view.core.mvi

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * MVI интерфейс, который должен реализовать класс, предоставляющий [ViewBinding]
 */
interface MviScreen<S : IState, I : IIntent, VB : ViewBinding> : IView<S> {

    /**
     * Реализация [IModel].
     */
    val viewModel: IModel<S, I>

    /**
     * Метод для старта вью подписки на [IModel.state]
     */
    fun subscribeState(): Job

    /**
     * Метод для отправки интента во [IModel.intent]
     * [sendIntent] сделан как интерфейсная функция, чтобы использовать его в других интерфейсных функциях
     *
     * @param intent [I]
     */
    fun sendIntent(intent: I): Job
}
