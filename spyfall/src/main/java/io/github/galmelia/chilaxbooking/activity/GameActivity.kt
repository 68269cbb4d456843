/*
 * Runs a spy party game on one screen. Players are typed into a list, and each round picks an
 * unplayed location at random and marks one player as spy. A flip card is then passed from player
 * to player, each seeing either the location or the spy text. After the last card a countdown
 * runs; when it ends, or voting is called early, every player votes in turn. Players tied on most
 * votes go to a new vote until one remains, whose spy flag decides win or lose. The steps share
 * the players list, the narrowing votingPlayers list and the voter index, and frame visibility
 * decides which step is on screen.
 */
package io.github.galmelia.chilaxbooking.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlarix.ccore.sound.SoundEffect
import com.evlarix.ccore.sound.SoundManager
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration
import com.wajahatkarim3.easyflipview.EasyFlipView

import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.recyclerview.DrawableDividerItemDecoration
import io.github.galmelia.app_ui.view.toasty.Toasty
import io.github.galmelia.chilaxbooking.BaseGameActivity
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.share.ShareClickListener
import io.github.galmelia.chilaxbooking.specific.LocationModel
import io.github.galmelia.chilaxbooking.specific.PlayerModel
import io.github.galmelia.chilaxbooking.specific.PlayersAdapter
import io.github.galmelia.chilaxbooking.specific.SpyLocationsCollection
import io.github.galmelia.chilaxbooking.specific.VotingPlayersAdapter
import io.github.galmelia.chilaxbooking.timer.TimerView
import io.github.galmelia.extensions_module.onDoneClick

import java.util.concurrent.TimeUnit

import kotlin.random.Random


import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GameActivity : BaseGameActivity(), KoinComponent {

    companion object {
        /**
         * Names shorter than this are refused when adding a player: with 2, "A" is rejected and
         * "Al" accepted.
         */
        const val PLAYER_NAME_MIN_LETTERS_COUNT = 2
    }

    override val layoutRes: Int = R.layout.activity_game
    private val collection: SpyLocationsCollection by inject()
    private val soundManager: SoundManager by inject()
    /**
     * Reading collection here resolves the injected dependency while the activity is being built;
     * this copy loses one location per round.
     */
    private var locations: MutableList<LocationModel> = collection.locations.toMutableList()
    private var players: MutableList<PlayerModel> = mutableListOf()
    /**
     * Starts each round as the very same list object as players, then is replaced by a new,
     * narrower list after each tally.
     */
    private var votingPlayers: MutableList<PlayerModel> = mutableListOf()
    /**
     * Index into players of whoever votes next; when it reaches players.size the tally runs.
     */
    private var currentPlayerChoosingPosition: Int = 0
    private var flipCount: Int = 0
    /**
     * Round length in milliseconds, set by showTimer.
     */
    private var timerTime: Long = 0L
    /**
     * Each of these getters calls findViewById on every access, so views are looked up again each
     * time rather than kept.
     */
    private val playerRecyclerView: RecyclerView get() = findViewById(R.id.playerRecyclerView)
    private val addPlayerName: EditText get() = findViewById(R.id.addPlayerName)
    private val addPlayerButton: View get() = findViewById(R.id.addPlayerButton)
    private val showPlayerListButton: TextView get() = findViewById(R.id.showPlayerListButton)
    private val playersListFrame: View get() = findViewById(R.id.playersListFrame)
    private val startOverButton: View get() = findViewById(R.id.startOverButton)
    private val resultFrame: View get() = findViewById(R.id.resultFrame)
    private val startTheGameButton: View get() = findViewById(R.id.startTheGameButton)
    private val processGameView: View get() = findViewById(R.id.processGameView)
    private val startButtonFrame: View get() = findViewById(R.id.startButtonFrame)
    private val flipView: EasyFlipView get() = findViewById(R.id.flipView)
    private val viewKonfetti: KonfettiView get() = findViewById(R.id.viewKonfetti)
    private val timerDescription: View get() = findViewById(R.id.timerDescription)
    private val unscheduledVotingButton: View get() = findViewById(R.id.unscheduledVotingButton)
    private val timerFrame: View get() = findViewById(R.id.timerFrame)
    private val timerCountDownView: TimerView get() = findViewById(R.id.timerCountDownView)
    private val additionalVoteView: View get() = findViewById(R.id.additionalVoteView)
    private val votingFrame: View get() = findViewById(R.id.votingFrame)
    private val votingPlayersRecyclerView: RecyclerView get() = findViewById(R.id.votingPlayersRecyclerView)
    private val playerChoosingNameView: TextView get() = findViewById(R.id.playerChoosingNameView)
    private val showResultButton: View get() = findViewById(R.id.showResultButton)
    private val resultTextView: TextView get() = findViewById(R.id.resultTextView)
    private val playerNameView: TextView get() = findViewById(R.id.playerNameView)
    private val cardLocation: TextView get() = findViewById(R.id.cardLocation)
    /**
     * Nullable, so resolveActionBar does nothing when the layout has no such view.
     */
    private val actionbar: ActionBar? get() = findViewById(R.id.actionbar)

    override fun initViews() {
        adapter.setData(players)
        playerRecyclerView.addItemDecoration(
            DrawableDividerItemDecoration(
                this,
                R.drawable.ic_horizontal_small_divider_on_white
            )
        )
        playerRecyclerView.addItemDecoration(
            LayoutMarginDecoration(
                resources.getDimensionPixelOffset(
                    R.dimen.default_padding_8
                )
            )
        )
        playerRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        playerRecyclerView.setHasFixedSize(true)
        playerRecyclerView.adapter = adapter

        // Formatted once with the minimum count and reused for every refused name.
        val minLetterMessage = String.format(
            getString(R.string.NOTIF_PLAYER_NAME_MIN_LETTERS_ERROR),
            PLAYER_NAME_MIN_LETTERS_COUNT
        )

        // The keyboard's done action goes through the add button, so both share the same length
        // check.
        addPlayerName.onDoneClick {
            addPlayerButton.performClick()
        }

        showPlayerListButton.setOnClickListener {
            if (playersListFrame.visibility == View.VISIBLE) {
                hidePlayerList()
            } else {
                showPlayerList()
            }
        }

        startOverButton.setOnClickListener {
            resultFrame.visibility = View.GONE
            startOver()
        }

        addPlayerButton.setOnClickListener {
            val playerName = addPlayerName.text?.toString()
            // Only length is checked; a name is neither trimmed nor compared with those already in
            // the list.
            if (playerName.isNullOrEmpty() ||
                playerName.length < PLAYER_NAME_MIN_LETTERS_COUNT) {
                Toasty.error(
                    applicationContext, minLetterMessage
                ).show()

                return@setOnClickListener
            }
            players.add(PlayerModel(playerName))
            // The list is changed in place, so the adapter is told to redraw all rows.
            adapter.notifyDataSetChanged()
            addPlayerName.setText(null)
        }

        startTheGameButton.setOnClickListener {
            // A round started here is not exceptional, so it gets the longer timer and hides the
            // additional vote view.
            tryStartRound(false)
        }
    }

    /**
     * exceptionalRound is only passed on, to the timer length and to the voting screen.
     */
    private fun tryStartRound(exceptionalRound: Boolean) {
        val minPeopleCountMessage = String.format(
            getString(R.string.NOTIF_MIN_PEOPLE_COUNT_ERROR),
            gameData.data.minPeopleCount
        )

        // The minimum comes from gameData, so adding or removing players changes whether a round
        // may start.
        if (players.size < gameData.data.minPeopleCount) {
            Toasty.error(
                this, minPeopleCountMessage
            ).show()

            return
        }
        startRound(exceptionalRound)
    }

    /**
     * Votes and spy flags are cleared before the new round so randomizeSpy leaves exactly one spy;
     * rounds started here are exceptional.
     */
    private fun startOver() {
        showPlayerList()
        processGameView.visibility = View.GONE
        clearFieldsBeforeNewRound()
        tryStartRound(true)
    }

    private fun startRound(exceptionalRound: Boolean) {
        votingPlayers = players
        // Each round removes its location, so none repeats until all have been played; then the
        // copy is filled from the collection again.
        if (locations.isEmpty()) locations = collection.locations.toMutableList()
        // The upper bound is exclusive: with 5 locations left the index is 0 to 4.
        val index = Random.nextInt(0, locations.size)
        val location = locations[index]
        locations.removeAt(index)
        flipCount = 0
        hidePlayerList()
        startButtonFrame.visibility = View.GONE
        // Must come before bindCard, which reads each player's spy flag to pick the card text.
        randomizeSpy()
        bindCard(0, location, exceptionalRound)
        flipView.visibility = View.VISIBLE
    }

    private fun showKonfetti() {
        val colorRed = ContextCompat.getColor(this, R.color.Melissa)
        val colorOrange = ContextCompat.getColor(this, R.color.Virginia)
        val colorGreen = ContextCompat.getColor(this, R.color.Gloria)
        val colorPurple = ContextCompat.getColor(this, R.color.Holly)
        val colors = listOf(colorRed, colorOrange, colorGreen, colorPurple)

        soundManager.play(SoundEffect.WIN)

        // One burst of 222 particles flies in every direction from the view's horizontal center, a
        // third of the way down, and fades within 2000 ms.
        viewKonfetti.build()
            .addColors(colors)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 10f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(8), Size(12, 4f))
            .setPosition(
                viewKonfetti.x + viewKonfetti.width / 2, viewKonfetti.y + viewKonfetti.height / 3
            )
            .burst(222)
    }

    private fun showTimer(exceptionalRound: Boolean) {
        timerDescription.visibility = View.VISIBLE
        unscheduledVotingButton.visibility = View.VISIBLE
        processGameView.visibility = View.VISIBLE
        timerFrame.visibility = View.VISIBLE
        // Minutes per player: with 4 players a normal round lasts 8 minutes (480000 ms) and an
        // exceptional one 4 minutes.
        val time = if (exceptionalRound) {
            players.size.toLong()
        } else (players.size * 2).toLong()
        timerTime = TimeUnit.MINUTES.toMillis(time)
        // Both the timer's end and the early voting button lead to showVoting, which stops the
        // timer.
        timerCountDownView.start(timerTime, object : TimerView.TimerCallback {
            override fun onFinish() {
                soundManager.play(SoundEffect.OVER_TIMER)
                showVoting(exceptionalRound)
            }
        })

        unscheduledVotingButton.setOnClickListener {
            showVoting(exceptionalRound)
        }
    }

    /**
     * Also re-entered by nextVotingRound with true, so every re-vote shows the additional vote
     * view.
     */
    private fun showVoting(isAdditionalRound: Boolean) {
        additionalVoteView.visibility = if (isAdditionalRound) View.VISIBLE else View.GONE
        timerCountDownView.stop()
        timerFrame.visibility = View.GONE
        votingFrame.visibility = View.VISIBLE
        votingAdapter.setData(votingPlayers)
        // The divider is added on the first vote only, so later votes don't stack more of them.
        if (votingPlayersRecyclerView.itemDecorationCount == 0) votingPlayersRecyclerView.addItemDecoration(
            DrawableDividerItemDecoration(
                this,
                R.drawable.ic_horizontal_small_divider_on_white
            )
        )
        // The layout manager and adapter are set again on each call; only the divider is guarded.
        votingPlayersRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        votingPlayersRecyclerView.setHasFixedSize(true)
        votingPlayersRecyclerView.adapter = votingAdapter
        updatePlayerChoosing()
    }

    private fun updatePlayerChoosing() {
        // Every player votes, including those not on the ballot; the index walks the whole players
        // list.
        if (currentPlayerChoosingPosition >= players.size) {
            checkResults()
        } else {
            playerChoosingNameView.text = players[currentPlayerChoosingPosition].name
        }
    }

    private fun checkResults() {
        if (canTakeResult()) {
            // canTakeResult has just narrowed votingPlayers to one player, so index 0 is the
            // chosen one.
            resolveResultView(votingPlayers[0])
        } else {
            nextVotingRound()
        }
    }

    // Keeps only the players with the most votes; a result exists when just one is left
    private fun canTakeResult(): Boolean {
        // Example: votes 3, 2, 1 give maxMark 3 and one player left, so a result exists; votes 2,
        // 2, 1 keep two players for a re-vote; if nobody has votes, all stay.
        var maxMark = 0
        votingPlayers.forEach {
            if (maxMark < it.votesCount) {
                maxMark = it.votesCount
            }
        }

        val players: MutableList<PlayerModel> = mutableListOf()
        votingPlayers.forEach {
            if (maxMark == it.votesCount) {
                players.add(it)
            }
        }
        // From here the ballot is a new list, no longer the players object itself.
        votingPlayers = players

        return votingPlayers.size == 1
    }

    private fun nextVotingRound() {
        // Votes are cleared and the voter index reset before the tied players are shown again.
        clearFieldsBeforeVoting()
        showVoting(true)
    }

    private fun clearFieldsBeforeVoting() {
        currentPlayerChoosingPosition = 0
        // Only players still on the ballot are reset; everyone else is already out of
        // votingPlayers.
        for (player in votingPlayers) {
            player.votesCount = 0
        }
    }

    private fun clearFieldsBeforeNewRound() {
        clearFieldsBeforeVoting()
        flipCount = 0
        // Spy flags are cleared here only, so a round must pass through this before randomizeSpy
        // runs again.
        for (player in players) {
            player.votesCount = 0
            player.spy = false
        }
    }

    private fun showResults(player: PlayerModel) {
        showResultButton.visibility = View.GONE
        resultFrame.visibility = View.VISIBLE
        // Picking the spy wins with confetti; any other pick loses and names the actual spy.
        if (player.spy == true) {
            resultTextView.text = String.format(getString(R.string.TEXT_WIN), player.name)
            showKonfetti()
        } else {
            soundManager.play(SoundEffect.LOSE)
            // Looks in the full players list, since the spy may not be among the players voted
            // for.
            val spy: PlayerModel? = getSpyFromList(players)
            resultTextView.text =
                String.format(getString(R.string.TEXT_LOSE), player.name, spy?.name)
        }
    }

    /**
     * The result stays hidden until the button is pressed, and that press shows it for this
     * player.
     */
    private fun resolveResultView(player: PlayerModel) {
        votingFrame.visibility = View.GONE
        showPlayerList()
        showResultButton.visibility = View.VISIBLE
        showResultButton.setOnClickListener {
            showResults(player)
        }
    }

    /**
     * Returns the first player flagged as spy, or null when none is.
     */
    private fun getSpyFromList(players: List<PlayerModel>): PlayerModel? {
        for (player in players) {
            if (player.spy == true) {
                return player
            }
        }

        return null
    }

    /**
     * Called once per player: position 0 from startRound, then each next card from the flip
     * listener; past the last player the card is hidden and the timer starts.
     */
    private fun bindCard(
        position: Int,
        locationModel: LocationModel,
        exceptionalRound: Boolean
    ) {
        if (position >= players.size) {
            flipView.visibility = View.GONE
            showTimer(exceptionalRound)
            return
        }
        val player = players[position]
        playerNameView.text = player.name
        if (player.spy == true) {
            cardLocation.setText(R.string.TEXT_SPY)
        } else {
            cardLocation.setText(locationModel.title)
        }
        // Each call replaces both listeners, so only the current player's handlers stay on the
        // card.
        flipView.setOnClickListener {
            flipView.flipTheView(true)
        }
        flipView.setOnFlipListener(object : EasyFlipView.OnFlipAnimationListener {
            override fun onViewFlipCompleted(
                easyFlipView: EasyFlipView?,
                newCurrentSide: EasyFlipView.FlipState?
            ) {
                // A flip that ends on the back leaves the same player's card; the next flip that
                // lands on the front moves to the next player.
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) {
                    bindCard(position + 1, locationModel, exceptionalRound)
                }
            }
        })
    }

    private fun randomizeSpy() {
        // Sets one flag without clearing the others, which is why startOver clears all flags
        // first.
        val spyIndex = Random.nextInt(0, players.size)
        players[spyIndex].spy = true
        adapter.setData(players)
    }

    /**
     * Must be declared before votingAdapter, since property initializers run in order and the
     * adapter is built with this listener.
     */
    private var votingItemClickListener: VotingPlayersAdapter.OnItemClickListener = object : VotingPlayersAdapter.OnItemClickListener {
        override fun onVote(position: Int) {
            votingAdapter.vote(position)
            // The voter index advances after each vote, so each player votes once per ballot.
            currentPlayerChoosingPosition++
            updatePlayerChoosing()
        }
    }
    private var votingAdapter = VotingPlayersAdapter(votingItemClickListener)

    private val onRemoveClick = object : PlayersAdapter.OnItemClickListener {
        override fun onRemoveClick(item: PlayerModel) {
            // Removes from the same list that rounds and voting read, so the next round sees the
            // change.
            players.remove(item)
        }
    }
    private var adapter = PlayersAdapter(onRemoveClick)

    private fun hidePlayerList() {
        playersListFrame.visibility = View.GONE
        showPlayerListButton.setText(R.string.TEXT_SHOW)
    }

    private fun showPlayerList() {
        playersListFrame.visibility = View.VISIBLE
        showPlayerListButton.setText(R.string.TEXT_HIDE)
    }

    override fun resolveActionBar(title: String?) {
        // The left icon offers to close the game, and the right one shares the store link from
        // gameData.
        actionbar?.run {
            clear()
            setTitle(title)
            setLeftIcon(R.drawable.ic_close_circle, View.OnClickListener { showCloseGameDialog() })
            setRightIcon(R.drawable.ic_share, ShareClickListener(this@GameActivity, gameData.data.appStoreLink))
            visibility = View.VISIBLE
        }
    }
}
