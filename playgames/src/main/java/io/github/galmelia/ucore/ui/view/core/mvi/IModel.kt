/*
 * Contract pairing an observable state stream with the intent channel views send into.
 */
package io.github.galmelia.ucore.ui.view.core.mvi

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

interface IModel<S : IState, I : IIntent> {
    val state: StateFlow<S>
    val intent: Channel<I>
}
