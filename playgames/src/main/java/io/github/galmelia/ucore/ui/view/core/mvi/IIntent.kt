/*
 * Marker type for intents that views send to a model.
 */
package io.github.galmelia.ucore.ui.view.core.mvi

interface IIntent
