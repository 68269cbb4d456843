/*
 * Declares the app's Koin dependency graph in four modules: Android helpers, the database,
 * repositories, and one view model per screen. The object exposes all four through its modules
 * list. Each get() is resolved by constructor parameter type when its definition is first
 * requested, so nothing is built at declaration time. Resolving a view model pulls in
 * repositories, which pull in the database and preferences, which need the Android context.
 */
package io.github.galmelia.playgames.di.component

import io.github.galmelia.playgames.data.repository.CacheRepositoryImpl
import io.github.galmelia.playgames.data.repository.ConfigurationRepositoryImpl
import io.github.galmelia.playgames.data.repository.LocationsRepositoryImpl
import io.github.galmelia.playgames.data.repository.PlayersRepositoryImpl
import io.github.galmelia.playgames.data.repository.PurchasesRepositoryImpl
import io.github.galmelia.playgames.data.repository.SettingsRepositoryImpl
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.LocationsRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.domain.repository.PurchasesRepository
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.app.viewmodel.AppActivityViewModel
import io.github.galmelia.playgames.ui.bottomsheet.language.viewmodel.LanguagePickerFragmentViewModel
import io.github.galmelia.playgames.ui.collection.viewmodel.CollectionFragmentViewModel
import io.github.galmelia.playgames.ui.dialog.confirmation.viewmodel.ConfirmationDialogFragmentViewModel
import io.github.galmelia.playgames.ui.dialog.error.viewmodel.ErrorDialogFragmentViewModel
import io.github.galmelia.playgames.ui.dialog.news.datasource.NewsDataSource
import io.github.galmelia.playgames.ui.dialog.news.viewmodel.NewsDialogFragmentViewModel
import io.github.galmelia.playgames.ui.dialog.updateavailable.viewmodel.UpdateAvailableDialogFragmentViewModel
import io.github.galmelia.playgames.ui.faq.viewmodel.FaqFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.configuration.viewmodel.ConfigurationFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.discussion.viewmodel.DiscussionFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.findOut.viewmodel.FindOutFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.leadership.viewmodel.LeadershipFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.loading.viewmodel.LoadingFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.viewmodel.PlayersFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.result.viewmodel.ResultFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.spyAnswer.viewmodel.SpyAnswerFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.vote.viewmodel.VoteFragmentViewModel
import io.github.galmelia.playgames.ui.gameplay.viewmodel.GamePlayActivityViewModel
import io.github.galmelia.playgames.ui.main.viewmodel.MainFragmentViewModel
import io.github.galmelia.playgames.ui.onboarding.viewmodel.OnboardingFragmentViewModel
import io.github.galmelia.playgames.ui.rules.viewmodel.RulesFragmentViewModel
import io.github.galmelia.playgames.ui.splash.viewmodel.SplashFragmentViewModel
import io.github.galmelia.playgames.utils.configuration.ConfigurationProvider
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.playgames.utils.sound.SpySoundsImpl
import io.github.galmelia.ucore.common.provider.sound.SoundProvider
import io.github.galmelia.ucore.common.provider.sound.SoundProviderImpl
import io.github.galmelia.ucore.common.provider.vibrator.VibratorProviderImpl
import io.github.galmelia.ucore.di.koin.component.BaseKoinComponent
import io.github.galmelia.ucore.review.InAppReviewService
import io.github.galmelia.ucore.review.InAppReviewServiceImpl
import io.github.galmelia.ucore.util.preferences.PreferencesUtils
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The modules property is the only member this object overrides, so everything it contributes to
 * the graph comes from that list.
 */
object KoinComponent: BaseKoinComponent {

    /**
     * Every androidContext() call here needs a context registered when Koin starts, or resolution
     * of that definition fails.
     */
    private val appModule = module {
        // A plain single is bound only to its concrete class, so this instance is kept apart from
        // the InAppReviewService-bound definition further down, and each definition has its own
        // singleton.
        single { InAppReviewServiceImpl(context = androidContext(), useFakeManager = false) }
        single { VibratorProviderImpl(context = androidContext()) }
        single { PreferencesUtils(context = androidContext()) }
        // As a single, the same NewsDataSource is shared by MainFragmentViewModel and
        // NewsDialogFragmentViewModel, so both see one instance and any state it keeps.
        single { NewsDataSource(preferencesUtils = get()) }
        single<SoundProvider> { SoundProviderImpl(context = androidContext()) }
        // SettingsRepository comes from repositoryModule. Lookups reach across modules because
        // get() runs at first request against every loaded module, so this only resolves when that
        // module is loaded too.
        single<SpySounds> { SpySoundsImpl(soundProvider = get(), settingsRepository = get()) }
        single<InAppReviewService> { InAppReviewServiceImpl(context = androidContext(), useFakeManager = false) }
        single { ConfigurationProvider() }
    }

    private val databaseModule = module {
        // One database instance is shared by the players, locations, configuration and purchases
        // repositories and by CollectionFragmentViewModel.
        single { SpyDatabase(androidContext()) }
    }

    /**
     * Order inside the module does not matter. PlayersRepository asks for ConfigurationRepository,
     * which is declared later, and that only resolves on first get. The chain must stay acyclic,
     * for example Cache to Players to Configuration to database, preferences and
     * ConfigurationProvider. A cycle would recurse during resolution.
     */
    private val repositoryModule = module {
        single<PlayersRepository> { PlayersRepositoryImpl(spyDatabase = get(), configurationRepository = get()) }
        // Requesting this first builds the configuration, players and locations singletons as a
        // side effect, because it depends on all three other repositories.
        single<CacheRepository> { CacheRepositoryImpl(configurationRepository = get(), playersRepository = get(), locationsRepository = get(), preferencesUtils = get()) }
        single<LocationsRepository> { LocationsRepositoryImpl(preferencesUtils = get(), spyDatabase = get()) }
        single<ConfigurationRepository> { ConfigurationRepositoryImpl(spyDatabase = get(), preferencesUtils = get(), configurationProvider = get()) }
        single<SettingsRepository> { SettingsRepositoryImpl(preferencesUtils = get()) }
        // The dependency reaches into appModule for SpySounds, which in turn needs
        // SettingsRepository from this module.
        single<PurchasesRepository> { PurchasesRepositoryImpl(spySounds = get(), spyDatabase = get()) }
    }

    /**
     * Android's ViewModel store scopes each viewModel definition to its owner, so a screen keeps
     * one instance across configuration changes. The repositories it receives are still the shared
     * singletons above.
     */
    private val viewModelModule = module {
        viewModel { SplashFragmentViewModel(settingsRepository = get()) }
        viewModel { LoadingFragmentViewModel(cacheRepository = get()) }
        viewModel { AppActivityViewModel() }
        viewModel { CollectionFragmentViewModel(spyDatabase = get(), purchasesRepository = get()) }
        // With six dependencies from both appModule and repositoryModule, this view model forces
        // the largest part of the graph to be built when first resolved.
        viewModel { MainFragmentViewModel(preferencesUtils = get(), newsDataSource = get(), playersRepository = get(), configurationRepository = get(), settingsRepository = get(), cacheRepository = get()) }
        viewModel { NewsDialogFragmentViewModel(preferencesUtils = get(), newsDataSource = get()) }
        viewModel { ConfirmationDialogFragmentViewModel() }
        viewModel { ErrorDialogFragmentViewModel() }
        viewModel { GamePlayActivityViewModel(cacheRepository = get()) }
        viewModel { RulesFragmentViewModel() }
        viewModel { PlayersFragmentViewModel(cacheRepository = get(), playersRepository = get(), configurationRepository = get()) }
        viewModel { ConfigurationFragmentViewModel(cacheRepository = get(), playersRepository = get(), configurationRepository = get()) }
        viewModel { LanguagePickerFragmentViewModel(settingsRepository = get()) }
        viewModel { OnboardingFragmentViewModel(settingsRepository = get()) }
        viewModel { FaqFragmentViewModel() }
        viewModel { FindOutFragmentViewModel(cacheRepository = get(), locationsRepository = get(), playersRepository = get()) }
        viewModel { DiscussionFragmentViewModel(cacheRepository = get(), playersRepository = get(), spySounds = get(), configurationRepository = get()) }
        viewModel { ResultFragmentViewModel(cacheRepository = get(), playersRepository = get(), locationsRepository = get(), inAppReviewService = get()) }
        viewModel { VoteFragmentViewModel(cacheRepository = get(), playersRepository = get(), configurationRepository = get()) }
        viewModel { SpyAnswerFragmentViewModel(cacheRepository = get(), playersRepository = get()) }
        viewModel { LeadershipFragmentViewModel(playersRepository = get()) }
        viewModel { UpdateAvailableDialogFragmentViewModel() }
    }

    /**
     * All four modules have to be listed. Dropping one makes every get() for its types fail at
     * runtime with Koin's missing-definition error, not at compile time.
     */
    override val modules: List<Module> = listOf(
        appModule,
        databaseModule,
        repositoryModule,
        viewModelModule
    )
}
