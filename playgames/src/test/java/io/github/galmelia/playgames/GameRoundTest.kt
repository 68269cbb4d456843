/*
 * Robolectric tests that play the spy game through its screens and check what they show and store.
 * Each test stores a flow step in CacheRepository, often seeds three players, builds
 * GamePlayActivity and waits until it leaves the loading destination. It then clicks views, reads
 * texts, checks the current navigation destination and reads the stored players back through
 * repositories taken from Koin's global context. Screen work runs asynchronously, so every check
 * goes through waitUntil, which keeps advancing the main looper. stopKoin after each test lets the
 * next test start Koin afresh.
 */
package io.github.galmelia.playgames

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.database.collections.CollectionEntity
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.CacheRepository.FlowStep
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import io.github.galmelia.playgames.ui.app.view.AppActivity
import io.github.galmelia.playgames.ui.bottomsheet.language.model.LanguageUiModel
import io.github.galmelia.playgames.ui.collection.model.SpyProduct
import io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import io.github.galmelia.playgames.ui.gameplay.steps.players.adapter.PlayersAdapter
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A round of the spy game played through its screens, from the stored flow step on. */
@RunWith(RobolectricTestRunner::class)
class GameRoundTest {

    /**
     * A getter, so each use reads the Koin context running at that moment and never one left from
     * an earlier test.
     */
    private val koin get() = GlobalContext.get()
    private val players get() = koin.get<PlayersRepository>()
    /**
     * Reassigned by leaveAndContinue when the game activity is opened again, and activity always
     * reads the current one.
     */
    private lateinit var controller: ActivityController<GamePlayActivity>
    private val activity: GamePlayActivity get() = controller.get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls at most 400 times, each time advancing the main looper by 50 ms and sleeping 5 ms of
     * real time so background work can finish. That gives up to 400 × 50 ms = 20 s of looper time
     * before the test fails.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(400) {
            if (check()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /**
     * The game nav host's current destination id, or null while no destination is set.
     */
    private fun at() = activity.findNavController(R.id.game_play_nav_host_fragment).currentDestination?.id

    /**
     * The flow step and the City collection entity are stored before the activity is built, so
     * they are already in place when it starts.
     */
    private fun start(step: FlowStep) {
        koin.get<CacheRepository>().flowStep = step
        runBlocking { koin.get<SpyDatabase>().database.collectionsDao().insert(CollectionEntity(SpyProduct.City.productId)) }
        controller = Robolectric.buildActivity(GamePlayActivity::class.java).setup()
        waitUntil { at() != R.id.loadingFragment }
    }

    /**
     * Stores Ann, Bob and Cid as new players, then has the repository draw the spies among them.
     */
    private fun seed() = runBlocking {
        listOf("Ann", "Bob", "Cid").forEach { players.addPlayer(PlayerUiModel.Factory.createNewPlayer().copy(userName = it)) }
        players.randomizeSpies()
    }

    /**
     * Gives an empty string while the view is absent, so waits can poll before a screen exists.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /**
     * Idling the looper after the click runs the work it posted before the next read.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun names() = runBlocking { players.getPlayers() }.map { it.userName }.sorted()

    /**
     * single fails the test unless exactly one stored player is a spy.
     */
    private fun spy() = runBlocking { players.getPlayers() }.single { it.isSpy }.userName

    /**
     * The error dialog's description text, or null while no dialog with that tag is showing.
     */
    private fun errorText(): String? = activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment::class.java.name)
        ?.view?.findViewById<TextView>(R.id.description)?.text?.toString()

    private fun points() = runBlocking { players.getPlayers() }.associate { it.userName to it.points }

    /**
     * Only the rows the RecyclerView currently has attached as children.
     */
    private fun rows(id: Int) = activity.findViewById<RecyclerView>(id)!!.children.toList()

    /** Each voter in turn taps the suspect [pick] names and applies, until the vote ends or restarts. */
    private fun vote(pick: (voter: String) -> String) {
        // The name shown first marks the start of a voting round.
        waitUntil { text(R.id.current_name).isNotEmpty() }
        val firstVoter = text(R.id.current_name)
        // The loop ends when the screen leaves the vote, or when the first voter's name shows
        // again, as after a tie when the vote starts over.
        do {
            val voter = text(R.id.current_name)
            val row = pick(voter).let { target ->
                lateinit var row: View
                // Polls because the row with the target name may not be bound yet.
                waitUntil { rows(R.id.recycler).find { it.findViewById<TextView>(R.id.user_name)!!.text == target }?.also { row = it } != null }
                row
            }
            // The row's left and top are relative to the RecyclerView, so the tap goes to the
            // row's centre in the RecyclerView's own coordinates.
            val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
            // A DOWN and an UP 50 ms later at the same point, dispatched to the RecyclerView,
            // reach the row as a finger tap would.
            val now = SystemClock.uptimeMillis()
            (row.parent as View).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            (row.parent as View).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
            click(R.id.apply_button)
            // Waits until the screen changes or the next voter is shown, so the loop condition
            // reads the new state.
            waitUntil { at() != R.id.voteFragment || text(R.id.current_name) != voter }
        } while (at() == R.id.voteFragment && text(R.id.current_name) != firstVoter)
    }

    /** Back, then Confirm in the finish-game question. */
    private fun leave() {
        // Back must bring up the confirmation dialog; the !! after findFragmentByTag fails the
        // test if it does not.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.findFragmentByTag(ConfirmationDialogFragment::class.java.name)!!
            .requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Leaves the game, then Continue on the launcher's main screen opens it again. */
    private fun leaveAndContinue() {
        leave()
        // Marks onboarding as done so AppActivity opens the main screen with its Continue button,
        // not the onboarding.
        koin.get<SettingsRepository>().setIsOnboarded(true)
        val main = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        waitUntil { main.findViewById<View>(R.id.continue_button)?.isShown == true }
        main.findViewById<View>(R.id.continue_button)!!.performClick()
        // Builds the game activity from the intent the main screen started, so it opens exactly as
        // Continue asked.
        controller = Robolectric.buildActivity(GamePlayActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil { at() != R.id.loadingFragment }
    }

    /** With three stored players, Continue on the settings step deals a round and opens find out. */
    private fun dealFromTheSettings() {
        seed()
        start(FlowStep.SETTINGS_SCREEN)
        click(R.id.continue_button)
        // Waits for the name too, as the find-out screen fills it in after the destination is
        // reached.
        waitUntil { at() == R.id.findOutFragment && text(R.id.player_name_view).isNotEmpty() }
    }

    /** The find-out cards of the three players, up to the last one's role. */
    private fun cards() = (1..3).map {
        // From the second card on, one Continue leaves the previous role card; then the name card
        // shows, and one Continue reveals the role and location.
        if (it > 1) click(R.id.continue_button)
        val name = text(R.id.player_name_view)
        click(R.id.continue_button)
        "$name: ${text(R.id.you_are_value_view)} ${text(R.id.location_value_view)}"
    }

    @Test
    fun aRoundDealtInRussianNamesTheLocationInRussian() {
        // The language is set before the deal, so the round is dealt in Russian.
        koin.get<SettingsRepository>().setCurrentLanguage(LanguageUiModel.RUSSIAN)
        dealFromTheSettings()
        click(R.id.continue_button)
        // The location is checked on a civilian's card: if the first card is the spy's, two clicks
        // pass to the next player's role card.
        if (text(R.id.you_are_value_view) == "шпион") repeat(2) { click(R.id.continue_button) }
        // Only Cyrillic letters and spaces may appear; the location text is the failure message.
        assertTrue(text(R.id.location_value_view), text(R.id.location_value_view).matches(Regex("[А-Яа-яЁё ]+")))
    }

    @Test
    fun aWholeRoundWithTheSpyVotedOutGivesEachCivilianAPointThenBackEndsTheGame() {
        // No players are seeded here, so the three rows come from the players screen itself.
        start(FlowStep.PLAYERS_SCREEN)
        waitUntil { rows(R.id.recycler).size == 3 }
        rows(R.id.recycler).forEachIndexed { i, row -> row.findViewById<EditText>(R.id.name_edit)!!.setText("P$i") }
        // names() is sorted, so this waits until all three typed names are stored.
        waitUntil { names() == listOf("P0", "P1", "P2") }
        click(R.id.continue_button)
        waitUntil { at() == R.id.configurationFragment }
        click(R.id.continue_button)
        waitUntil { at() == R.id.findOutFragment && text(R.id.player_name_view).isNotEmpty() }

        // For each player: read the name, Continue to the role card, read the role, Continue to
        // the next player, giving name to role.
        val roles = (1..3).associate {
            val name = text(R.id.player_name_view)
            click(R.id.continue_button)
            val role = text(R.id.you_are_value_view)
            click(R.id.continue_button)
            name to role
        }
        // The added entry replaces the spy's role, so exactly one player must be the spy; with spy
        // P1 the expected map is P0 civilian, P1 the spy, P2 civilian.
        assertEquals(mapOf("P0" to "a civilian", "P1" to "a civilian", "P2" to "a civilian") + (spy() to "the spy"), roles)
        waitUntil { at() == R.id.discussionFragment }

        click(R.id.start_voting_button)
        // The start-voting confirmation is a child fragment of the discussion fragment, reached
        // through the nav host's primary navigation fragment; single() needs exactly one child
        // fragment.
        val discussion = activity.supportFragmentManager.findFragmentById(R.id.game_play_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        discussion.childFragmentManager.fragments.single().requireView()
            .findViewById<View>(R.id.confirm_button)!!.performClick()
        waitUntil { at() == R.id.voteFragment }

        // Read once before voting, since the vote runs until the result screen.
        val spy = spy()
        // Civilians vote for the spy and the spy votes for the first other name, so the spy gets 2
        // of the 3 votes.
        vote { voter -> if (voter == spy) names().first { it != spy } else spy }
        assertEquals(R.id.resultFragment, at())
        waitUntil { rows(R.id.recycler_view).size == 3 }
        assertEquals("Points for each civilian: +1", text(R.id.points_to_value_view))
        // Stored points after the round: 1 for each civilian, 0 for the spy.
        waitUntil { points() == names().associateWith { if (it == spy) 0L else 1L } }

        click(R.id.leadership_show_all_button)
        waitUntil { at() == R.id.leadershipFragment && rows(R.id.recycler).size == 3 }
        // With 0 points against 1, the spy must be the last row of the leaderboard.
        assertEquals(spy, rows(R.id.recycler).last().findViewById<TextView>(R.id.user_name)!!.text)
        click(R.id.close_button)
        assertEquals(R.id.resultFragment, at())
        leave()
    }

    @Test
    fun aGameLeftAtTheVoteResumesThereATieRepeatsAndACivilianVotedOutGivesTheSpyTwoPoints() {
        seed()
        // The game resumes straight at the vote from the stored flow step.
        start(FlowStep.VOTE_SCREEN)
        assertEquals(R.id.voteFragment, at())
        waitUntil { text(R.id.current_name).isNotEmpty() }
        // Applying before choosing anyone must be refused with an error.
        click(R.id.apply_button)
        waitUntil { errorText() == "Choose one player to vote for." }

        val spy = spy()
        val (a, b, c) = names()
        // Votes in a ring, a to b, b to c and c to a, give each player one vote: a tie.
        vote { voter -> mapOf(a to b, b to c, c to a).getValue(voter) }
        waitUntil { errorText() == "The votes are equally divided. Vote again." }
        assertEquals(R.id.voteFragment, at())
        // After the tie the vote starts over on the same screen.
        assertEquals("Round 1 of 1: choose one player", text(R.id.bottom_queue_description))

        val civilian = names().first { it != spy }
        // Everyone but the chosen civilian votes for that civilian, who votes for someone else, so
        // the civilian gets 2 of 3 votes.
        vote { voter -> if (voter == civilian) names().first { it != civilian } else civilian }
        waitUntil { at() == R.id.resultFragment }
        assertEquals("Points for each spy: +2", text(R.id.points_to_value_view))
        // A civilian voted out gives the spy 2 points and the civilians none.
        waitUntil { points() == names().associateWith { if (it == spy) 2L else 0L } }
    }

    @Test
    fun aNameTypedKeyByKeyReadsAndIsStoredAsTypedAlsoWhenCorrected() {
        start(FlowStep.PLAYERS_SCREEN)
        waitUntil { rows(R.id.recycler).size == 3 }
        // Focuses the first row's name field; field() below looks up the focused view on every
        // call.
        rows(R.id.recycler).first().findViewById<EditText>(R.id.name_edit)!!.requestFocus()
        fun field() = activity.window.decorView.findFocus() as EditText
        fun listed() = (activity.findViewById<RecyclerView>(R.id.recycler)!!.adapter as PlayersAdapter).currentList.map { it.userName }
        // One key to the focused field, as a keyboard sends it; then the stored name comes back to the list.
        fun key(send: (InputConnection) -> Unit) {
            // The key goes through a new InputConnection as from a keyboard; the wait passes once
            // the field's text is back in the adapter's list, then 500 ms more of looper time
            // settle the field.
            send(field().onCreateInputConnection(EditorInfo())!!)
            waitUntil { field().text.toString() in listed() }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
        fun type(name: String) = name.forEach { c -> key { it.commitText("$c", 1) } }
        type("Mira")
        assertEquals("Mira", field().text.toString())
        // Select all, then delete, clears the field.
        key { it.performContextMenuAction(android.R.id.selectAll) }
        key { field().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        assertEquals("", field().text.toString())
        type("Tomasz")
        assertEquals("Tomasz", field().text.toString())
        // The other two rows stay empty and the sorted names put them first.
        assertEquals(listOf("", "", "Tomasz"), names())
    }

    @Test
    fun theSettingsChangeTheRoundTimeAndKeepTheSpiesWithinHalfThePlayers() {
        seed()
        start(FlowStep.SETTINGS_SCREEN)
        // The round time and spy count views, each with a value text and an increment button.
        val (time, spies) = listOf(R.id.round_time_configuration_view, R.id.spies_count_configuration_view).map { activity.findViewById<View>(it)!! }
        fun View.value() = findViewById<TextView>(R.id.value)!!.text.toString()
        // Defaults with three players: 10 min and 1 spy.
        waitUntil { time.value() == "10 min" && spies.value() == "1" }
        spies.findViewById<View>(R.id.increment)!!.performClick()
        // The spy increment comes first and the round time increment after it; the wait is on the
        // time alone.
        time.findViewById<View>(R.id.increment)!!.performClick()
        waitUntil { time.value() == "11 min" }
        // A second of looper time lets any delayed change to the spy count land before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Half of three players, rounded down, is 1, so the spy count must stay 1.
        assertEquals("1", spies.value())
        assertEquals("Recommended: spy count 1", spies.findViewById<TextView>(R.id.description)!!.text.toString())
    }

    @Test
    fun theSpysCorrectAnswerGivesTheSpiesTwoPointsAndAGameLeftThereResumesWithThatResult() {
        seed()
        start(FlowStep.SPY_ANSWER_SCREEN)
        // The spy's correct answer ends the round in the spies' favour.
        click(R.id.correct_answer_button)
        waitUntil { text(R.id.points_to_value_view) == "Points for each spy: +2" }
        val spy = spy()
        waitUntil { points() == names().associateWith { if (it == spy) 2L else 0L } }
        // The header is kept to compare with the resumed result screen.
        val won = text(R.id.header)
        assertTrue(won.startsWith("The spies won!"))

        leaveAndContinue()
        // After leaving and continuing, the game reopens at the result with the same header and
        // points.
        assertEquals(R.id.resultFragment, at())
        assertEquals(won, text(R.id.header))
        assertEquals("Points for each spy: +2", text(R.id.points_to_value_view))
    }

    @Test
    fun aGameLeftAtFindOutResumesWithTheRolesAndTheLocationDealt() {
        dealFromTheSettings()
        // Each entry reads as name, role and location of one player.
        val dealt = cards()
        repeat(2) { // twice, as a new deal may draw the same spy and location by chance
            leaveAndContinue()
            waitUntil { at() == R.id.findOutFragment && text(R.id.player_name_view).isNotEmpty() }
            assertEquals(dealt, cards())
        }
    }

    @Test
    fun thePlayersStepRefusesTwoPlayersAndADuplicateName() {
        start(FlowStep.PLAYERS_SCREEN)
        waitUntil { rows(R.id.recycler).size == 3 }
        // Removing one of the three rows leaves two, too few to continue.
        rows(R.id.recycler).first().findViewById<View>(R.id.remove_button)!!.performClick()
        waitUntil { rows(R.id.recycler).size == 2 }
        click(R.id.continue_button)
        waitUntil { errorText() == "At least three players are needed." }
        click(R.id.add_button)
        waitUntil { rows(R.id.recycler).size == 3 }
        // Ann, Bob and Bob: two rows get the same name.
        rows(R.id.recycler).forEachIndexed { i, row -> row.findViewById<EditText>(R.id.name_edit)!!.setText(if (i == 0) "Ann" else "Bob") }
        waitUntil { names() == listOf("Ann", "Bob", "Bob") }
        click(R.id.continue_button)
        waitUntil { errorText() == "Two players have the same name." }
        // Both refusals leave the game on the players step.
        assertEquals(R.id.playersFragment, at())
    }

    @Test
    fun theDiscussionTimerResumesWhereItStoodAndANewGameStartsItFromZero() {
        val cache = koin.get<CacheRepository>()
        seed()
        // 60 s already passed of the 10 minutes, so 9:00 should be left.
        cache.discussionPassMillisValue = 60_000L
        start(FlowStep.DISCUSSION_SCREEN)
        waitUntil { activity.findViewById<View>(R.id.circle_frame_view)!!.contentDescription != null }
        // 8:59 is allowed as a second may tick before the description is read.
        assertTrue(activity.findViewById<View>(R.id.circle_frame_view)!!.contentDescription in setOf("9:00", "8:59"))

        // Clearing the process for a new game must reset the stored time to zero.
        runBlocking { cache.clearProcess() }
        assertEquals(0L, cache.discussionPassMillisValue)
    }

    @Test
    fun theDiscussionGoesToTheVoteWhenItsTimeRunsOutAlsoAfterTheScreenTurns() {
        seed()
        koin.get<CacheRepository>().discussionPassMillisValue = 595_000L // 5 seconds left of the 10 minutes
        start(FlowStep.DISCUSSION_SCREEN)
        waitUntil { activity.findViewById<View>(R.id.circle_frame_view)!!.contentDescription != null }
        controller.recreate() // as when the device is rotated
        // The 5 seconds left run out well within waitUntil's 20 s, so the recreated screen must
        // still move on to the vote.
        waitUntil { at() == R.id.voteFragment }
    }
}
