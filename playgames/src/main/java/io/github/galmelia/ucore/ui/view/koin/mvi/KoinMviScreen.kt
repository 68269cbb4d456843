/*
 * Merges Koin dependency lookup with the MVI screen contract, so a screen gets the state and
 * intent methods and Koin access through one type that the activity and bottom sheet bases
 * implement.
 */
package io.github.galmelia.ucore.ui.view.koin.mvi

import androidx.viewbinding.ViewBinding

import io.github.galmelia.ucore.ui.view.core.mvi.IIntent
import io.github.galmelia.ucore.ui.view.core.mvi.IState
import io.github.galmelia.ucore.ui.view.core.mvi.MviScreen
import io.github.galmelia.ucore.ui.view.koin.BaseKoinScreen

interface KoinMviScreen<S : IState, I : IIntent, VB : ViewBinding> : BaseKoinScreen,
    MviScreen<S, I, VB>
