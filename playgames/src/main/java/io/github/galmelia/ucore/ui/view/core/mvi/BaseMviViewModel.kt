/*
 * Base MVI view model: on construction it launches the subclass's handleIntents on the IO
 * dispatcher inside viewModelScope, so that work is cancelled when the view model is cleared.
 * setState writes the mutable flow that state exposes read-only.
 */
package io.github.galmelia.ucore.ui.view.core.mvi

import androidx.lifecycle.viewModelScope
import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseMviViewModel<S : IState, I : IIntent> : BaseViewModel(), IModel<S, I> {
    override val state: StateFlow<S>
        get() = currentState

    protected abstract val currentState: MutableStateFlow<S>
    /**
     * Unlimited capacity means sending an intent never suspends.
     */
    final override val intent: Channel<I> = Channel(Channel.UNLIMITED)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            handleIntents()
        }
    }

    abstract suspend fun handleIntents()

    fun setState(state: S) {
        currentState.value = state
    }
}
