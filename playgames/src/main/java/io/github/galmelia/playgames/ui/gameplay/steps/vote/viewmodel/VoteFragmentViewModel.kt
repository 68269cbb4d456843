/*
 * Runs the voting rounds of a spy-guessing game. It loads the players and spies in the background,
 * then asks the remaining players to vote one at a time, posting each voter and their candidates
 * through LiveData. processResponse adds up the chosen candidates and moves on to the next voter.
 * After the last voter, toSumUp builds a SUMUP result, which is delivered on the main thread.
 * Guessed spies are kept across rounds, and nextRound or repeatRound restarts voting with votes
 * cleared, so callers are expected to send one processResponse per voter shown.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.vote.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.toVoteAdapterItem
import io.github.galmelia.playgames.ui.gameplay.steps.vote.model.VoteAdapterItem

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoteFragmentViewModel(
    cacheRepository: CacheRepository,
    playersRepository: PlayersRepository,
    configurationRepository: ConfigurationRepository
) : GamePlayBaseViewModel(cacheRepository, playersRepository)
{
    /**
     * Outcome of one round as built by toSumUp; every variant carries actualSpies alongside the
     * vote-specific data.
     */
    sealed class SUMUP
    {
        data class SuccessAllSpiesGuessed(
            val candidate: VoteAdapterItem,
            val guessedSpies: List<VoteAdapterItem>,
            val actualSpies: List<VoteAdapterItem>
        ) : SUMUP()

        data class SuccessSpyGuessedButThereAreMoreSpies(
            val currentGuessedSpy: VoteAdapterItem,
            val guessedSpies: List<VoteAdapterItem>,
            val actualSpies: List<VoteAdapterItem>,
        ) : SUMUP()

        data class CiviliansMadeMistakeInChoosingSpy(
            val candidate: VoteAdapterItem,
            val guessedSpies: List<VoteAdapterItem>,
            val actualSpies: List<VoteAdapterItem>,
            val currentRoundNumber: Int,
            val roundCount: Int
        ) : SUMUP()

        // Chosen when two or more candidates share the highest vote count; nothing is added to
        // guessedSpies in this case.
        data class ErrorFewCandidatesHasTheSameVotesCount(
            val fewCandidates: List<VoteAdapterItem>, val actualSpies: List<VoteAdapterItem>
        ) : SUMUP()
    }


    companion object
    {
        const val TAG = "VoteFragmentViewModel"
    }

    private val playersRepository = playersRepository
    private val configurationRepository = configurationRepository

    /**
     * Assigned only in displayPersonalized, so reading it before the first round has been
     * displayed throws UninitializedPropertyAccessException.
     */
    internal lateinit var currentVoter: VoteAdapterItem
    internal var currentVoterPosition = 0
    internal lateinit var currentCandidates: List<VoteAdapterItem>

    internal var currentVoters: List<VoteAdapterItem> = mutableListOf()
    /**
     * Taken from spiesCountValue, so there is one round per spy; reading it before the init
     * coroutine assigns it throws IllegalStateException.
     */
    internal var actualRoundCount by Delegates.notNull<Int>()

    internal lateinit var actualPlayers: List<VoteAdapterItem>
    internal lateinit var actualSpies: List<VoteAdapterItem>
    /**
     * Grows across rounds and is never cleared here; startRound removes these players from the
     * voters, so a guessed spy neither votes nor can be voted for again.
     */
    internal var guessedSpies = mutableListOf<VoteAdapterItem>()

    internal val currentVoterLiveData = MutableLiveData<VoteAdapterItem>()
    internal val currentCandidatesLiveData = MutableLiveData<List<VoteAdapterItem>>(mutableListOf())

    internal var currentRound = 0

    init
    {
        // Loading runs on IO, and round 1 starts only after players and spies are known, because
        // startRound reads both.
        viewModelScope.launch(Dispatchers.IO) {
            actualRoundCount = configurationRepository.spiesCountValue
            actualPlayers = playersRepository.getPlayers().map { it.toVoteAdapterItem() }
            actualSpies = actualPlayers.filter { it.player.isSpy }
            startRound(1)
        }
    }

    private fun startRound(roundNumber: Int)
    {
        Log.d(TAG, "Round #$roundNumber from $actualRoundCount started")
        Log.d(TAG, "Players: ${actualPlayers.map { it.player.userName }.joinToString(",")}")
        Log.d(TAG, "Spies: ${actualSpies.map { it.player.userName }.joinToString(",")}")
        Log.d(TAG, "Guessed: ${guessedSpies.map { it.player.userName }.joinToString(",")}")

        viewModelScope.launch(Dispatchers.IO) {
            currentRound = roundNumber

            // toMutableList copies only the list, so removeAll leaves actualPlayers intact, but
            // the items are shared: resetting votes to 0 also clears the counts seen through
            // actualPlayers.
            currentVoters = actualPlayers
                .toMutableList().apply {
                    removeAll(guessedSpies)
                    forEach { it.votes = 0 }
                }
                .also {
                    Log.d(TAG, "Current voters ${it.map { it.player.userName }.joinToString(",")}")
                }

            currentVoterPosition = 0
            // The empty callback means an empty voter list ends quietly, with nothing posted and
            // no SUMUP produced.
            displayPersonalized(currentVoterPosition) {}
        }
    }

    fun nextRound() = startRound(currentRound + 1)

    /**
     * Restarts the same round number, for example after a tie; votes are reset and guessedSpies
     * stays as it is.
     */
    fun repeatRound() = startRound(currentRound)

    /**
     * Shows the voter at the given position, or calls onFinish once the position passes the end.
     * For example, with 4 voters, positions 0 to 3 are shown and position 4 triggers onFinish.
     */
    private fun displayPersonalized(position: Int, onFinish: () -> Unit)
    {
        if (position < currentVoters.size)
        {
            currentVoter = currentVoters[position]
            // Candidates are everyone still in play except the voter, so nobody can vote for
            // themself.
            currentCandidates = currentVoters.filter { it != currentVoter }

            // postValue is used because this runs on an IO coroutine rather than the main thread.
            currentVoterLiveData.postValue(currentVoter)
            currentCandidatesLiveData.postValue(currentCandidates)

            Log.d(TAG, "Display next voter [${currentVoter.player.userName}]")

            currentCandidates.map { "${it.player.userName} [${it.votes} votes]" }
                .joinToString(",")
                .also { msg -> Log.d(TAG, "Display next candidates [$msg]") }
        }
        else
        {
            Log.d(TAG, "Finish voting in round #$currentRound")
            onFinish()
        }
    }

    fun processResponse(
        context: Context,
        response: List<VoteAdapterItem>,
        onError: (String) -> Unit,
        onFinish: (SUMUP) -> Unit,
    )
    {
        Log.d(TAG, "Process response from [${currentVoter.player.userName}]")

        viewModelScope.launch(Dispatchers.IO) {
            // The position is not advanced, so the same voter is asked again. onError runs on
            // Main, as onFinish does.
            if (response.isEmpty())
            {
                Log.d(TAG, "Empty response from [${currentVoter.player.userName}]")

                context
                    .getString(R.string.error_should_vote_one_player)
                    .also { viewModelScope.launch(Dispatchers.Main) { onError(it) } }

                return@launch
            }

            Log.d(
                TAG,
                "${currentVoter.player.userName} makes choice - ${response.first().player.userName}"
            )

            // Every voter found in response gains one vote, so a response with several players
            // adds a vote to each of them.
            currentVoters.forEach {
                if (response.contains(it)) it.votes += 1
            }

            // The pre-increment moves to the next voter before displaying it; after the last
            // voter, toSumUp runs on IO and its result is handed to onFinish on Main.
            displayPersonalized(++currentVoterPosition) {
                toSumUp()
                    .also { res ->
                        viewModelScope.launch(Dispatchers.Main) {
                            onFinish(res)
                        }
                    }
            }
        }
    }

    private fun toSumUp(): SUMUP
    {
        Log.d(TAG, "Make SUMUP")

        // Keeps every player tied at the maximum. Votes 2,1,1 give a single top candidate, while
        // 2,2,0 give two and lead to the tie result. maxOf throws NoSuchElementException if
        // currentVoters is empty.
        val topVoted = currentVoters
            .maxOf { it.votes }
            .let { topVotes ->
                currentVoters
                    .filter { it.votes == topVotes }
                    .also {
                        Log.d(TAG, "Top votes count number $topVotes")
                        Log.d(
                            TAG,
                            "Top votes voters ${it.map { it.player.userName }.joinToString(",")}" +
                                    " [$topVotes votes each]"
                        )
                    }
            }

        // The number of rounds equals the number of spies, so it is the last one once as many
        // spies are guessed
        fun isLastRound() = guessedSpies.size >= actualRoundCount

        return when
        {
            // The tie is checked first, so first() below always refers to the single top-voted
            // player.
            topVoted.size > 1               ->
                SUMUP.ErrorFewCandidatesHasTheSameVotesCount(topVoted, actualSpies)

            topVoted.first().player.isSpy   ->
                topVoted.first()
                    .let {
                        // The spy is added before isLastRound is evaluated, so the count already
                        // includes the spy just guessed.
                        guessedSpies.add(it)

                        // If spies count is 2, the first spy guessed gives
                        // SuccessSpyGuessedButThereAreMoreSpies, and the second gives
                        // SuccessAllSpiesGuessed.
                        if (isLastRound())
                            SUMUP.SuccessAllSpiesGuessed(it, guessedSpies, actualSpies)
                        else
                            SUMUP.SuccessSpyGuessedButThereAreMoreSpies(
                                it,
                                guessedSpies,
                                actualSpies
                            )

                    }

            else -> topVoted.first()
                .let {
                    // A wrong guess records nothing in guessedSpies; the current round number and
                    // the total round count are passed along with the chosen player.
                    SUMUP.CiviliansMadeMistakeInChoosingSpy(
                        it,
                        guessedSpies,
                        actualSpies,
                        currentRound,
                        actualRoundCount
                    )
                }
        }
            .also { Log.d(TAG, "SUMUP = $it") }
    }
}
