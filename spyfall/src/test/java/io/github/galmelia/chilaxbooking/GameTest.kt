/*
 * Plays the spy game through its own screens with Robolectric: add players, deal cards by
 * flipping, let the timer run or vote early, then read the result. The tests advance the main
 * looper's clock instead of waiting, so timers and delayed steps run at once. The sounds are
 * checked through SoundManager's current MediaPlayer, which ShadowMediaPlayer can only prepare
 * once its sources are registered.
 */
package io.github.galmelia.chilaxbooking

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlarix.ccore.sound.SoundManager
import io.github.galmelia.chilaxbooking.activity.GameActivity
import io.github.galmelia.chilaxbooking.infodialog.InfoBottomDialogFragment
import io.github.galmelia.chilaxbooking.specific.SpyLocationsCollection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private lateinit var game: GameActivity

    /**
     * Registers the three raw sounds before each test, with a 10 ms length and no preparation
     * delay. Without this, ShadowMediaPlayer refuses those sources.
     */
    @Before
    fun sounds() = listOf(R.raw.win, R.raw.lose, R.raw.over_timer).forEach {
        val source = DataSource.toDataSource("android.resource://${RuntimeEnvironment.getApplication().packageName}/$it")
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(10, 0))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Moves the clock forward by 400 ms by default, so work posted within that time runs.
     */
    private fun idle(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun click(id: Int) = game.findViewById<View>(id).performClick().also { idle() }
    private fun text(id: Int) = game.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = game.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * The resource id of the sound SoundManager last loaded.
     */
    private fun sound() = shadowOf(GlobalContext.get().get<SoundManager>().mp).sourceResId
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Home's Play opens the game. */
    private fun play() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.gameCardPlayButton).performClick()
        // visible() is needed so the visibility checks see the real state.
        game = Robolectric.buildActivity(GameActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        idle()
    }

    private fun add(vararg names: String) = names.forEach {
        game.findViewById<EditText>(R.id.addPlayerName).setText(it)
        click(R.id.addPlayerButton)
    }

    private fun rows(list: Int): List<View> = game.findViewById<RecyclerView>(list).let { rv -> List(rv.childCount) { rv.getChildAt(it) } }
    private fun names(list: Int) = rows(list).map { it.findViewById<TextView>(R.id.playerName).text.toString() }

    /** Each player in turn turns the card over and back; what each one saw. */
    private fun deal(): Map<String, String> = buildMap {
        // Flipping continues until the card is hidden, which ends the deal. Names are map keys, so
        // two players with the same name would count as one.
        while (shown(R.id.flipView)) {
            val name = text(R.id.playerNameView)
            click(R.id.flipView)
            put(name, text(R.id.cardLocation))
            click(R.id.flipView)
        }
    }

    private fun vote(vararg suspects: String) = suspects.forEach { suspect ->
        rows(R.id.votingPlayersRecyclerView).first { it.findViewById<TextView>(R.id.playerName).text == suspect }.performClick()
        idle()
    }

    /**
     * The four digit views read as one string: "0600" stands for 6:00.
     */
    private fun timer() = listOf(R.id.first, R.id.second, R.id.third, R.id.fourth).joinToString("") { text(it) }

    @Test
    fun threePlayersCatchTheSpyThenStartOverAndLose() {
        play()
        add("Anna", "Boris", "Clara")
        click(R.id.startTheGameButton)
        assertFalse(shown(R.id.playersListFrame))
        val cards = deal()
        assertEquals(setOf("Anna", "Boris", "Clara"), cards.keys)
        // single() requires exactly one spy.
        val spy = cards.filterValues { it == "SPY" }.keys.single()
        val location = cards.values.first { it != "SPY" }
        // a place of the app's collection, which the game leaves whole
        val places = GlobalContext.get().get<SpyLocationsCollection>().locations.map { game.getString(it.title) }
        assertTrue(location, location in places && location.none(Char::isDigit))
        // Three players with one spy leave two who see the location.
        assertEquals(2, cards.values.count { it == location })
        // two minutes per player; the voting opens when time is up
        assertEquals("0600", timer())
        // 359 s pass without voting, and one more second reaches 360 s = 3 players × 120 s, when
        // the voting opens.
        idle(359_000)
        assertFalse(shown(R.id.votingFrame))
        idle(1_000)
        assertEquals(R.raw.over_timer, sound())
        // The time-up player is kept to check later that it was released.
        val timeUp = GlobalContext.get().get<SoundManager>().mp
        assertTrue(shown(R.id.votingFrame))
        assertEquals("Anna", text(R.id.playerChoosingNameView))
        vote(spy, spy, spy)
        click(R.id.showResultButton)
        assertEquals("$spy was the spy. You win!", text(R.id.resultTextView))
        assertEquals(R.raw.win, sound())
        // the next sound releases the player of the one before
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(timeUp).state)

        // The start-over round has 3 players × 60 s = 3:00.
        click(R.id.startOverButton)
        val again = deal()
        val spy2 = again.filterValues { it == "SPY" }.keys.single()
        assertNotEquals(location, again.values.first { it != "SPY" })
        // one minute per player in a start-over round; "Vote now" doesn't wait
        assertEquals("0300", timer())
        click(R.id.unscheduledVotingButton)
        assertEquals("Additional round: vote for the spy", text(R.id.additionalVoteView))
        val innocent = again.keys.first { it != spy2 }
        vote(innocent, innocent, innocent)
        click(R.id.showResultButton)
        assertEquals("$innocent was not the spy. The spy was $spy2.", text(R.id.resultTextView))
        assertEquals(R.raw.lose, sound())
    }

    @Test
    fun startOverAfterEveryLocationWasPlayedDealsAgain() {
        play()
        add("Anna", "Boris", "Clara")
        click(R.id.startTheGameButton)
        // each of the 36 rounds has a location of its own; the 37th starts over the whole list
        val played = List(36) {
            val place = deal().values.first { it != "SPY" }
            click(R.id.unscheduledVotingButton)
            vote("Anna", "Anna", "Anna")
            click(R.id.showResultButton)
            click(R.id.startOverButton)
            place
        }
        assertEquals(36, played.toSet().size)
        // The 37th deal still reaches every player.
        assertEquals(setOf("Anna", "Boris", "Clara"), deal().keys)
    }

    @Test
    fun aTieIsVotedAgainAmongTheTiedPlayers() {
        play()
        add("Anna", "Boris", "Clara", "Denis")
        click(R.id.startTheGameButton)
        deal()
        click(R.id.unscheduledVotingButton)
        assertFalse(shown(R.id.additionalVoteView))
        // A 2–2 tie between two players opens the extra vote among only those two. The vote starts
        // again with the first player, and there is no result until it ends.
        vote("Anna", "Anna", "Boris", "Boris")
        assertTrue(shown(R.id.additionalVoteView))
        assertEquals(listOf("Anna", "Boris"), names(R.id.votingPlayersRecyclerView))
        assertEquals("Anna", text(R.id.playerChoosingNameView))
        assertFalse(shown(R.id.showResultButton))
        // Three votes to one decide it.
        vote("Boris", "Boris", "Boris", "Anna")
        click(R.id.showResultButton)
        assertTrue(text(R.id.resultTextView).startsWith("Boris was"))
    }

    @Test
    fun shortNamesAndTooFewPlayersAreRefused() {
        play()
        // A single letter is refused with a toast.
        add("A")
        assertEquals("A name needs at least 2 letters", toast())
        add("Ann", "Bob", "Cid")
        assertEquals(listOf("Ann", "Bob", "Cid"), names(R.id.playerRecyclerView))
        click(R.id.showPlayerListButton)
        assertFalse(shown(R.id.playersListFrame))
        click(R.id.showPlayerListButton)
        // Removes the second row, the middle name.
        rows(R.id.playerRecyclerView)[1].findViewById<View>(R.id.removePlayerView).performClick()
        idle()
        assertEquals(listOf("Ann", "Cid"), names(R.id.playerRecyclerView))
        click(R.id.startTheGameButton)
        assertEquals("At least 3 players are needed", toast())
        assertFalse(shown(R.id.flipView))
    }

    @Test
    fun backAndTheCloseIconAskBeforeLeaving() {
        play()
        // Exactly one info dialog must be showing.
        fun dialog() = game.supportFragmentManager.fragments.filterIsInstance<InfoBottomDialogFragment>().single().requireView()
        game.onBackPressed()
        idle()
        assertEquals("Leave the game?", dialog().findViewById<TextView>(R.id.dialog_title).text.toString())
        // Cancelling keeps the game open; the close icon then asks the same question, and
        // confirming finishes it.
        dialog().findViewById<View>(R.id.dialog_negative_button).performClick()
        idle()
        assertFalse(game.isFinishing)
        click(R.id.actionbarLeftIcon)
        dialog().findViewById<View>(R.id.dialog_positive_button).performClick()
        idle()
        assertTrue(game.isFinishing)
    }
}
