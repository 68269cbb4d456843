/*
 * Marks a screen as a Koin component, so it can resolve dependencies through Koin.
 */
package io.github.galmelia.ucore.ui.view.koin

import org.koin.core.component.KoinComponent

interface BaseKoinScreen : KoinComponent
