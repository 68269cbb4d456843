/*
 * The base of every view model of the screen bases.
 */
package io.github.galmelia.ucore.ui.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
