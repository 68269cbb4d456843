/*
 * Tests four shared pieces under Robolectric: a count-down timer that can start partway through, a
 * navigation helper that checks where it is called from, a selection adapter with a maximum and a
 * minimum selection size, and preferences with a LiveData view of one key. The timer test moves
 * time by idling the main looper, so no test waits in real time.
 */
package io.github.galmelia.ucore

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import io.github.galmelia.ucore.util.extensions.safeNavigate
import io.github.galmelia.ucore.util.preferences.PreferencesUtils
import io.github.galmelia.ucore.util.timer.SkippableCountDownTimer
import io.github.galmelia.ucore.views.recycler.adapter.AbstractSelectionAdapter
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel
import io.github.galmelia.ucore.views.recycler.tracker.SelectionCallback
import io.github.galmelia.ucore.views.recycler.viewholder.BaseSelectionViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UcoreRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Stops the global Koin context after each test, so a context started during one test does not
     * carry into the next.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun skippableTimerResumesFromElapsedTimeAndFinishesOnce() {
        val passed = mutableListOf<Long>()
        var finished = 0
        // Starts 6 000 ms into a 10 000 ms run that ticks every 1 000 ms; the test expects every
        // reported pass to lie between 6 000 and 10 000, so the first 6 s are not replayed.
        SkippableCountDownTimer(10_000, 1_000, { pass, _ -> passed += pass }, { finished++ }).start(6_000)
        // Advances the main looper's clock by 20 s, twice the run length, so every tick and the
        // finish have had their turn.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertTrue(passed.isNotEmpty() && passed.all { it in 6_000..10_000 })
        // The clock runs well past the end, yet the finish callback must have run exactly once.
        assertEquals(1, finished)
    }

    /**
     * A navigator whose destinations have nothing behind them, so the controller can move between
     * graph ids without fragments or activities.
     */
    @Navigator.Name("plain")
    private class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun safeNavigateMovesOnlyFromTheNamedDestination() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so it is already added when safeNavigate is
        // first called.
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "f").commitNow() }
        val nav = NavController(activity).apply { navigatorProvider.addNavigator(PlainNavigator()) }
        val plain = nav.navigatorProvider.getNavigator(PlainNavigator::class.java)
        // Destination 1 is the start and holds action 10, which leads to destination 2; setting
        // the graph places the controller on 1.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(plain.createDestination().apply { id = 1; putAction(10, NavAction(2)) })
            addDestination(plain.createDestination().apply { id = 2 })
            setStartDestination(1)
        }
        // The named destination 2 differs from the current 1, so the action is expected to be
        // ignored.
        nav.safeNavigate(fragment, ActionOnlyNavDirections(10), currentDestinationId = 2)
        assertEquals(1, nav.currentDestination?.id)
        // The destination is right, but the fragment was never added, so again no move is
        // expected.
        nav.safeNavigate(Fragment(), ActionOnlyNavDirections(10), currentDestinationId = 1)
        assertEquals(1, nav.currentDestination?.id)
        // The fragment is added and the destination matches, so action 10 is expected to reach 2.
        nav.safeNavigate(fragment, ActionOnlyNavDirections(10), currentDestinationId = 1)
        assertEquals(2, nav.currentDestination?.id)
    }

    /**
     * The key doubles as the item's unique data, and because Item is a data class, two items with
     * the same key are equal.
     */
    private data class Item(val key: String) : BaseAdapterModel<String> {
        override val viewType = 0
        override val selectable = true
        override fun uniqueData() = key
    }

    private class Holder(val adapter: Adapter, view: TextView) : BaseSelectionViewHolder<Item, String>(true, view) {
        override fun bindSelection(isSelected: Boolean) = Unit
        override fun provideItem(position: Int) = adapter.currentList[position]
        override fun bind(data: Item, position: Int) = Unit
    }

    private class Adapter : AbstractSelectionAdapter<ViewBinding, Item, Holder, String>() {
        /**
         * Rows are bare TextViews; ViewBinding has a single method, so the lambda serves as its
         * root getter.
         */
        override fun inflateLayout(parent: android.view.ViewGroup, viewType: Int): ViewBinding {
            val view = TextView(parent.context)
            return ViewBinding { view }
        }
        /**
         * The cast holds because inflateLayout always returns a TextView root.
         */
        override fun createViewHolder(binding: ViewBinding, viewType: Int) = Holder(this, binding.root as TextView)
        override val storageStrategy: StorageStrategy<String> = StorageStrategy.createStringStorage()
        override fun getKeyPosition(position: Int) = currentList[position].key
        override fun canSetStateForKey(key: String, nextState: Boolean) = true
        override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
        override fun canClearWhenTouchOutside() = false
        override fun generateOutsideSelectionKey() = "outside"
        override fun canSelectMultiple() = true
        override fun maxSelectionCount() = 2
        override fun minSelectionCount() = 1
    }

    @Test
    fun selectionAdapterRefusesPastMaximumAndKeepsItsLastItem() {
        val adapter = Adapter()
        val refused = mutableListOf<SelectionCallback.Reason>()
        adapter.setupSelectionCallback(object : SelectionCallback<Item, String> {
            override fun onSelect(selection: Item?) = Unit
            override fun onUnselect(selection: Item?) = Unit
            override fun onSelectionChanged(selection: List<Item>, tracker: androidx.recyclerview.selection.SelectionTracker<String>) = Unit
            override fun onSelectionForbidden(selection: Item?, reason: SelectionCallback.Reason) {
                refused += reason
            }
        })
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.submitList(listOf(Item("a"), Item("b"), Item("c")))

        // Asks for three keys at once; with the maximum at 2 the test expects "a" and "b" kept,
        // "c" refused, and exactly one REACHED_MAXIMUM report.
        adapter.selectByKeys(listOf("a", "b", "c"))
        assertEquals(listOf("a", "b"), adapter.getSelectedItems().map { it.key })
        assertEquals(listOf(SelectionCallback.Reason.REACHED_MAXIMUM), refused)

        // Dropping "a" leaves one item; dropping "b" would leave none, below the minimum of 1, so
        // the test expects that to be refused and "b" kept.
        adapter.tracker.deselect("a")
        adapter.tracker.deselect("b")
        assertEquals(listOf("b"), adapter.getSelectedItems().map { it.key })
        assertEquals(SelectionCallback.Reason.REACHED_MINIMUM, refused.last())
    }

    @Test
    fun preferencesKeepValuesAndTheirLiveDataFollows() {
        val preferences = PreferencesUtils(context)
        val live = preferences.intLiveData("count", 3)
        val seen = mutableListOf<Int>()
        live.observeForever { seen += it }
        assertEquals(3, preferences.getIntData("count", 3))
        preferences.saveData("count", 7)
        preferences.saveData("name", "spy")
        assertEquals(7, preferences.getIntData("count", 3))
        assertEquals("spy", preferences.getStringData("name"))
        // Exactly 3 then 7: the default is emitted first, and saving "name" must not emit for the
        // "count" key.
        assertEquals(listOf(3, 7), seen)
    }
}
