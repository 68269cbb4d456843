/*
 * Marker type for states a model emits and views render.
 */
package io.github.galmelia.ucore.ui.view.core.mvi

interface IState
