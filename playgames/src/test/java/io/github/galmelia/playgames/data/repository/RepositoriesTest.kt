/*
 * Exercises the player, configuration, cache, location and purchase repositories against the app's
 * own Koin graph, with no screen involved. Each test pulls repositories out of the global Koin
 * context, drives them through suspend calls inside runBlocking, and reads results back through
 * the repositories or straight from the Room DAOs. State lives in that database and in preferences
 * reached through Koin, and the @After hook closes the database before stopping Koin. Where work
 * finishes off the calling coroutine, as with restored purchases, the test polls rather than
 * assuming the work is done.
 */
package io.github.galmelia.playgames.data.repository

import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import io.github.galmelia.playgames.CustomExceptions
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.database.collections.CollectionEntity
import io.github.galmelia.playgames.database.purchases.PurchaseEntity
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.CacheRepository.FlowStep
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.LocationsRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.domain.repository.PurchasesRepository
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.collection.model.SpyProduct
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.billing.listener.PurchaseListener
import io.github.galmelia.ucore.common.provider.sound.SoundProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The repositories over a real Room database and preferences, joined by Koin as the app starts it.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * These are getters rather than stored values. Every access asks the global Koin context
     * again, so they resolve against whichever context is running for the current test and must
     * not be read after stopKoin.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val players get() = GlobalContext.get().get<PlayersRepository>()
    private val configuration get() = GlobalContext.get().get<ConfigurationRepository>()
    private val cache get() = GlobalContext.get().get<CacheRepository>()
    private val locations get() = GlobalContext.get().get<LocationsRepository>()
    private val database get() = GlobalContext.get().get<SpyDatabase>().database

    @After
    fun stop() {
        // The database getter itself goes through Koin, so the database has to be closed before
        // stopKoin. In the reverse order GlobalContext.get() would throw, because no context is
        // started.
        database.close()
        stopKoin()
    }

    /**
     * Creates count new players and adds them one by one in that order. It returns them in
     * creation order, so destructuring picks first, second and third as they were added.
     */
    private suspend fun addPlayers(count: Int) = List(count) {
        PlayerUiModel.Factory.createNewPlayer().also { players.addPlayer(it) }
    }

    /** The current value, as an observer sees it. */
    private fun <T> LiveData<T>.current(): T? {
        // Observing turns the LiveData active, which a derived LiveData needs before it computes a
        // value. The observer is dropped right after, so nothing stays subscribed.
        val observer = androidx.lifecycle.Observer<T> {}
        observeForever(observer)
        removeObserver(observer)
        return value
    }

    @Test
    fun playersAreAddedRenamedRemovedAndListedNewestFirst() = runBlocking<Unit> {
        // Three players are added, the second is renamed and the first is removed. getPlayers() is
        // then expected as third then second, and the unnamed third keeps an empty user name.
        val (first, second, third) = addPlayers(3)
        players.renamePlayer(second.uuid, "Bob")
        players.removePlayer(first.uuid)

        assertEquals(
            listOf(third.uuid to "", second.uuid to "Bob"),
            players.getPlayers().map { it.uuid to it.userName }
        )
    }

    @Test
    fun spiesAreChosenByTheConfiguredCount() = runBlocking<Unit> {
        val added = addPlayers(6)
        // Two increments take the spy count to 3 for six players.
        repeat(2) { configuration.incrementSpiesCount() }
        players.randomizeSpies()
        assertEquals(3, players.getPlayers().count { it.isSpy })

        // Removing four of six leaves two players, fewer than the three configured spies, so
        // randomizeSpies() is expected to throw. assertThrows takes a plain block, hence the
        // nested runBlocking.
        added.take(4).forEach { players.removePlayer(it.uuid) }
        assertThrows(CustomExceptions.SpiesCountIndexOutOfBoundsException::class.java) {
            runBlocking { players.randomizeSpies() }
        }
    }

    @Test
    fun pointsGoToSpiesOrToCivilians() = runBlocking<Unit> {
        addPlayers(4)
        // Four players keep the untouched spy count. Spies get 2 points and civilians 1, so
        // mapping to (isSpy, points) collapses into exactly two distinct pairs.
        players.randomizeSpies()
        players.addPointsTo(2, isForSpies = true)
        players.addPointsTo(1, isForSpies = false)

        assertEquals(
            setOf(true to 2L, false to 1L),
            players.getPlayers().map { it.isSpy to it.points }.toSet()
        )
    }

    @Test
    fun spiesRoundTimeAndRecommendationsStayWithinBounds() = runBlocking<Unit> {
        addPlayers(5)
        // With five players the recommendation is 1 spy and 10 minutes.
        assertEquals(1 to 10L, configuration.recSpiesCountLiveData.current() to configuration.recRoundTimeLiveData.current())
        // Three increments stop at 2 and three decrements stop at 1, so with five players the spy
        // count is kept within 1..2.
        repeat(3) { configuration.incrementSpiesCount() }
        assertEquals(2, configuration.spiesCountValue)
        repeat(3) { configuration.decrementSpiesCount() }
        assertEquals(1, configuration.spiesCountValue)

        // Round time is clamped to 5..99 minutes: ten decrements and a hundred increments both
        // overshoot the bounds.
        repeat(10) { configuration.decrementRoundTimeInMinutes() }
        assertEquals(5L, configuration.roundTimeInMinutesValue)
        repeat(100) { configuration.incrementRoundTimeInMinutes() }
        assertEquals(99L, configuration.roundTimeInMinutesValue)

        // At seven players the recommendations rise to 2 spies and 15 minutes.
        addPlayers(2)
        assertEquals(2 to 15L, configuration.recSpiesCountLiveData.current() to configuration.recRoundTimeLiveData.current())
    }

    @Test
    fun flowStepIsStoredAndReadBackUntilTheGameIsCleared() = runBlocking<Unit> {
        // A fresh cache reports COLLECTIONS_SCREEN. A stored step is read back as set, and
        // clearProcess() returns it to that starting step.
        assertEquals(FlowStep.COLLECTIONS_SCREEN, cache.flowStep)
        cache.flowStep = FlowStep.VOTE_SCREEN
        assertEquals(FlowStep.VOTE_SCREEN, cache.flowStep)

        cache.clearProcess()
        assertEquals(FlowStep.COLLECTIONS_SCREEN, cache.flowStep)
    }

    @Test
    fun locationIsDrawnOnlyFromTheSelectedCollections() = runBlocking<Unit> {
        // Inserting the City product id straight into the collections table selects that pack
        // alone, so the location count equals the size of its string array.
        database.collectionsDao().insert(CollectionEntity(SpyProduct.City.productId))
        val city = app.resources.getStringArray(R.array.locations_city).toList()
        assertEquals(city.size, locations.getLocationsCount(app.resources))

        // Drawing five times checks that repeated random draws come from the city list and carry
        // its icon.
        repeat(5) {
            locations.randomizeLocation(app)
            val location = locations.getCurrentLocation()
            assertTrue(location.name in city)
            assertEquals(R.drawable.isometric_city, location.icon)
        }
    }

    @Test
    fun unknownCollectionIdThrows() = runBlocking<Unit> {
        // An id matching no pack is expected to make counting locations throw
        // CollectionUiModelCastException.
        database.collectionsDao().insert(CollectionEntity("no_such_collection"))
        assertThrows(CustomExceptions.CollectionUiModelCastException::class.java) {
            runBlocking { locations.getLocationsCount(app.resources) }
        }
    }

    @Test
    fun restoredPurchasesReplaceTheStoredOnes() = runBlocking<Unit> {
        val purchasesDao = database.purchasesDao()
        // This stored purchase is absent from the restored list, so after the restore it is
        // expected to be gone.
        purchasesDao.insert(PurchaseEntity("old"))
        // Builds a billing Purchase from JSON with the given product id, a raw purchase state and
        // an empty signature. The repository is then reached through its PurchaseListener side
        // with one purchase in state 0 and one in state 4.
        fun purchase(id: String, state: Int) =
            Purchase("""{"productId":"$id","purchaseState":$state,"purchaseToken":"t-$id"}""", "")

        (GlobalContext.get().get<PurchasesRepository>() as PurchaseListener)
            .onRestorePurchases(listOf(purchase("bought", 0), purchase("pending", 4)))

        // The restore is written without the test awaiting it, so this polls up to 50 times at 100
        // ms for the bought entry. Once it appears the remaining iterations skip the delay; if it
        // never does, the assertions below fail.
        repeat(50) { if (purchasesDao.fetchByProductId("bought") == null) delay(100) }
        // Afterwards the table holds the product in state 0 alone: the old entry is replaced and
        // the state 4 one is not stored.
        assertEquals(null, purchasesDao.fetchByProductId("old"))
        assertEquals(PurchaseEntity("bought"), purchasesDao.fetchByProductId("bought"))
        assertEquals(null, purchasesDao.fetchByProductId("pending"))
    }
}
