package io.github.galmelia.ucore.di.koin.component

import org.koin.core.module.Module

/** The Koin modules an application starts with. */
interface BaseKoinComponent {
    val modules: List<Module>
}
