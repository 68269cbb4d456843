/*
 * Application entry point that plugs this app's Koin component and settings into the base Koin
 * application class. Once creation is signalled, it starts two injected services in a fixed order.
 */
package io.github.galmelia.playgames

import io.github.galmelia.playgames.domain.repository.PurchasesRepository
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.application.strictmode.StrictModeConfiguration
import io.github.galmelia.ucore.di.koin.BaseKoinApplication
import io.github.galmelia.playgames.di.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.logger.Level

@Suppress("unused")
internal class AppApplication : BaseKoinApplication<KoinComponent>(), org.koin.core.component.KoinComponent {

    /**
     * Koin's inject() resolves the dependency lazily on first access, so nothing is looked up when
     * the class is constructed.
     */
    private val purchasesRepository: PurchasesRepository by inject()

    private val spySounds: SpySounds by inject()

    override val strictModeConfiguration: StrictModeConfiguration = StrictModeConfiguration(true)

    override val koinComponent: KoinComponent = KoinComponent

    /**
     * Sounds are preloaded before purchases are initialized; the repository receives this
     * Application instance.
     */
    override fun applicationCreated() {
        spySounds.preload()
        purchasesRepository.initialize(this)
    }

    /**
     * Level.NONE turns Koin's Android logging off.
     */
    override val androidLoggerLevel: Level = Level.NONE

}
