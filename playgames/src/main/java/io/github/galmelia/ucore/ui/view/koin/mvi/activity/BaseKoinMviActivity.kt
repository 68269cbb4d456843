/*
 * Binds an activity to the MVI contract: onCreate first runs screen setup, then starts collecting
 * the view model's state and renders each value. Intents are sent to the view model from their own
 * coroutines. Both kinds of job run in the activity's lifecycleScope, so they are cancelled when
 * the activity is destroyed.
 */
package io.github.galmelia.ucore.ui.view.koin.mvi.activity

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import io.github.galmelia.ucore.ui.view.BaseBindingActivity
import io.github.galmelia.ucore.ui.view.core.mvi.IIntent
import io.github.galmelia.ucore.ui.view.core.mvi.IState
import io.github.galmelia.ucore.ui.view.koin.mvi.KoinMviScreen

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseKoinMviActivity<S : IState, I : IIntent, VB : ViewBinding> :
    BaseBindingActivity<VB>(),
    KoinMviScreen<S, I, VB> {

    override fun subscribeState(): Job = lifecycleScope.launch {
        viewModel.state.collect { state ->
            render(state)
        }
    }

    /**
     * Each call launches its own coroutine, so a suspending send never blocks the caller.
     */
    override fun sendIntent(intent: I): Job = lifecycleScope.launch {
        viewModel.intent.send(intent)
    }

    override fun onCreate() {
        // Setup runs before subscribing, so it is done before render is first called.
        onCreateScreen()

        subscribeState()
    }
}
