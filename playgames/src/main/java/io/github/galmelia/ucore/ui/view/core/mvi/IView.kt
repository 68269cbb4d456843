/*
 * Contract for a view that draws each state it is given.
 */
package io.github.galmelia.ucore.ui.view.core.mvi

interface IView<S : IState> {
    /**
     * Отрисовывает состояние [IState]
     *
     * @param state [S]
     */
    suspend fun render(state: S)
}
