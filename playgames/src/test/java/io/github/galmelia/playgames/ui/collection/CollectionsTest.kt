/*
 * Tests the collection picker in both of its homes, reached from the main screen and as the first
 * step of a new game. Packs are tapped with synthetic touches the selection tracker accepts. Each
 * change is checked three ways: the location count text, the checkbox in the cell, and the product
 * ids written to the collections table. A locked pack is unlocked by feeding a successful purchase
 * into the billing client singleton, which leads to a row in the purchases table. The database
 * handle comes from Koin, and JUnit runs this class's @After before the base class stops Koin.
 */
package io.github.galmelia.playgames.ui.collection

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.ui.SpyScreenTest
import io.github.galmelia.playgames.ui.app.view.AppActivity
import io.github.galmelia.playgames.ui.collection.adapter.CollectionAdapter
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity
import io.github.galmelia.ucore.billing.StoreBillingClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Collections screen as the drawer and the game open it. */
class CollectionsTest : SpyScreenTest() {

    /**
     * Resolved through Koin on each access, so it matches the running context.
     */
    private val database get() = koin<SpyDatabase>().database

    @After
    fun closeDatabase() = database.close()

    /** Main screen, then drawer → Collections, once the packs are listed. */
    private fun openFromDrawer(): AppActivity {
        // The news stays unseen here. The packs are awaited because they load asynchronously, and
        // four are expected.
        onboarded(newsSeen = false)
        val activity = start()
        click(view(R.id.collection_button))
        waitUntil("the packs") { adapter(activity).itemCount == 4 }
        return activity
    }

    private fun recycler(activity: FragmentActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)
    private fun adapter(activity: FragmentActivity) = recycler(activity)!!.adapter as CollectionAdapter
    /**
     * Returns the index of the pack whose uniqueData() equals the product id, or -1 if none. With
     * -1 no view holder is found, and cell() then throws.
     */
    private fun position(activity: FragmentActivity, productId: String) =
        adapter(activity).currentList.indexOfFirst { it.uniqueData() == productId }

    /**
     * The pack's cell has to be bound on screen.
     */
    private fun cell(activity: FragmentActivity, productId: String) =
        recycler(activity)!!.findViewHolderForAdapterPosition(position(activity, productId))!!.itemView

    private fun isChecked(activity: FragmentActivity, productId: String) =
        cell(activity, productId).findViewById<CheckBox>(R.id.checkbox)!!.isChecked

    /** A finger tap on the pack's cell, as the selection tracker sees it. */
    private fun tap(activity: FragmentActivity, productId: String) {
        // The coordinates are the cell's centre within the recycler, where the events are
        // dispatched. The idle runs only tasks already due, without moving the clock.
        val view = cell(activity, productId)
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            recycler(activity)!!.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun counted(activity: FragmentActivity) =
        activity.findViewById<TextView>(R.id.selection_description)!!.text.toString()

    /**
     * Reads product ids straight from the table in the DAO's order. One test compares lists, so
     * order and duplicates count there.
     */
    private fun stored() = runBlocking { database.collectionsDao().collections().map { it.productId } }

    /**
     * Unlike dialog(), this does not require the dialog to be showing, only that its view exists.
     */
    private fun errorText(activity: FragmentActivity): String? =
        (activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment::class.java.name) as ErrorDialogFragment?)
            ?.view?.findViewById<TextView>(R.id.description)?.text?.toString()

    @Test
    fun drawerCollectionsSelectsAPackCountsItsLocationsAndTheSelectionSurvivesARestart() {
        val first = openFromDrawer()
        // The basic pack holds 10 locations, and by the time the count shows, the tap has been
        // written to the table.
        tap(first, "collection_basic")
        waitUntil("the count") { counted(first) == "Locations in the game: 10" }
        assertEquals(listOf("collection_basic"), stored())
        assertTrue(isChecked(first, "collection_basic"))
        // Continue returns to the main screen. The next openFromDrawer() builds a new activity,
        // which has to read the selection back from the table.
        first.findViewById<TextView>(R.id.continue_button)!!.performClick()
        waitUntil("the main screen") { first.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.mainFragment }

        val next = openFromDrawer()
        waitUntil("the stored pack") { isChecked(next, "collection_basic") }
        assertFalse(isChecked(next, "collection_city"))
    }

    @Test
    fun aLockedPackStaysLockedWhenUnpaidUnlocksWhenPaidAndTheLastPackCannotBeUnselected() {
        val activity = openFromDrawer()
        tap(activity, "collection_basic")
        waitUntil("the count") { counted(activity) == "Locations in the game: 10" }

        // Tapping a locked pack shows the purchase error and leaves the pack unchecked.
        tap(activity, "collection_city")
        waitUntil("the error") { errorText(activity) != null }
        assertEquals("The collection can't be bought right now. Try again later.", errorText(activity))
        assertFalse(isChecked(activity, "collection_city"))

        // The billing side reports the city pack paid: only this test does that.
        val json = """{"orderId":"t","productId":"collection_city","purchaseToken":"t","purchaseState":1,"acknowledged":true}"""
        StoreBillingClient.getInstance().onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "signature")),
        )
        // The purchase is stored and the pack turns available in the adapter's list.
        waitUntil("the paid pack") { adapter(activity).currentList.single { it.uniqueData() == "collection_city" }.isAvailable }
        assertTrue(runBlocking { database.purchasesDao().fetchByProductId("collection_city") } != null)
        tap(activity, "collection_city")
        // Adding city raises the count to 18, so city contributes 8, which the count after
        // unselecting basic confirms.
        waitUntil("the count") { counted(activity) == "Locations in the game: 18" }
        assertEquals(setOf("collection_basic", "collection_city"), stored().toSet())

        tap(activity, "collection_basic")
        waitUntil("the count") { counted(activity) == "Locations in the game: 8" }
        // City is now the last selected pack, so tapping it changes nothing. The sleep gives any
        // write time to happen before the table is read.
        tap(activity, "collection_city")
        Thread.sleep(200)
        assertEquals(listOf("collection_city"), stored())
        assertTrue(isChecked(activity, "collection_city"))
    }

    @Test
    fun continueInTheGameIsRefusedWithNoPackAndGoesOnToThePlayersWithOne() {
        // Built directly, with no onboarding or main screen, the game play opens on the in-game
        // collection step.
        val activity = Robolectric.buildActivity(GamePlayActivity::class.java).setup().visible().get()
        idle(3000)
        waitUntil("the packs") { recycler(activity)?.adapter?.itemCount == 4 }
        // With no pack selected, continue shows an error and stays on the collection step.
        activity.findViewById<TextView>(R.id.continue_button)!!.performClick()
        waitUntil("the error") { errorText(activity) != null }
        assertEquals("Select at least one collection to go on.", errorText(activity))
        assertEquals(
            R.id.collectionInGameFragment,
            activity.findNavController(R.id.game_play_nav_host_fragment).currentDestination?.id
        )

        // Once the basic pack is stored, continue moves on to the players step.
        tap(activity, "collection_basic")
        waitUntil("the stored pack") { stored() == listOf("collection_basic") }
        activity.findViewById<TextView>(R.id.continue_button)!!.performClick()
        waitUntil("the players") { activity.findNavController(R.id.game_play_nav_host_fragment).currentDestination?.id == R.id.playersFragment }
    }
}
