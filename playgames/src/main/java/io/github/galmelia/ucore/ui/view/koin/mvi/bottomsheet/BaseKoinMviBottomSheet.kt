/*
 * Binds a bottom sheet to the MVI contract, with setup and state collection tied to the sheet's
 * view instead of the fragment. Each new view runs onCreateScreen, then starts a fresh collection
 * that renders every state.
 */
package io.github.galmelia.ucore.ui.view.koin.mvi.bottomsheet

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import io.github.galmelia.ucore.ui.view.BaseBindingBottomSheet
import io.github.galmelia.ucore.ui.view.core.mvi.IIntent
import io.github.galmelia.ucore.ui.view.core.mvi.IState
import io.github.galmelia.ucore.ui.view.koin.mvi.KoinMviScreen

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseKoinMviBottomSheet<S : IState, I : IIntent, VB : ViewBinding> :
    BaseBindingBottomSheet<VB>(),
    KoinMviScreen<S, I, VB> {

    /**
     * Runs in the view's lifecycleScope, so collection ends when the sheet's view is destroyed and
     * starts again with the next view.
     */
    override fun subscribeState(): Job = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.state.collect { state ->
            render(state)
        }
    }

    /**
     * Uses the fragment's scope rather than the view's, so a send in progress continues while no
     * view exists and is cancelled only with the fragment.
     */
    override fun sendIntent(intent: I): Job = lifecycleScope.launch {
        viewModel.intent.send(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup comes before subscribing, so render only sees a view that has been set up.
        onCreateScreen()

        subscribeState()
    }
}
