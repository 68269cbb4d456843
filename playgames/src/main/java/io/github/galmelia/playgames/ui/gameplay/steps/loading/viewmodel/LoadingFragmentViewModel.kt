/*
 * Runs the loading progress, then posts the directions to the step the game was left at.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.loading.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.CacheRepository.FlowStep
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.loading.view.LoadingFragmentDirections
import io.github.galmelia.ucore.util.extensions.countDownTimer

class LoadingFragmentViewModel(private val cacheRepository: CacheRepository) : SpyBaseViewModel() {

    companion object {
        /**
         * Passed to the timer as its first argument, and posted as the final progress value when
         * the timer finishes.
         */
        const val maxProgress = 1500L
    }

    /**
     * Starts at 0, is updated on each tick, and is set to maxProgress at the finish.
     */
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> = _progress

    /**
     * Null until the timer finishes, then holds the directions for the stored flow step.
     */
    private val _action = MutableLiveData<NavDirections?>()
    val action: LiveData<NavDirections?> = _action

    private var timer: CountDownTimer? = null

    fun startTimer() {
        // Any running timer is cancelled first, so two calls to startTimer never leave two timers
        // posting.
        timer?.cancel()
        // postValue is used because it may be called from any thread.
        timer = countDownTimer(maxProgress, 25L, { pass, _ -> _progress.postValue(pass.toInt()) }) {
            _progress.postValue(maxProgress.toInt())
            // The flow step is read when the timer finishes, not when it starts.
            _action.postValue(directions(cacheRepository.flowStep))
        }.start()
    }

    fun stopTimer() {
        // Cancelling does not clear the progress or the directions already posted.
        timer?.cancel()
        timer = null
    }

    /** A vote resumes at its first round; a result resumes with the round's stored points. */
    private fun directions(step: FlowStep): NavDirections = when (step) {
        // The when has no else branch, so adding a FlowStep value needs a new branch here.
        FlowStep.COLLECTIONS_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToCollectionInGameFragment()
        FlowStep.PLAYERS_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToPlayersFragment()
        FlowStep.SETTINGS_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToConfigurationFragment()
        FlowStep.FIND_OUT_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToFindOutFragment()
        FlowStep.DISCUSSION_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToDiscussionFragment()
        FlowStep.VOTE_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToVoteFragment(1)
        FlowStep.SPY_ANSWER_SCREEN -> LoadingFragmentDirections.actionLoadingFragmentToSpyAnswerFragment()
        // The points are read from the cache, where handleRoundResults stored them when the round
        // ended.
        FlowStep.RESULT -> LoadingFragmentDirections.actionLoadingFragmentToResultFragment(
            cacheRepository.pointsForCivilianValue, cacheRepository.pointsForSpiesValue, false
        )
    }
}
