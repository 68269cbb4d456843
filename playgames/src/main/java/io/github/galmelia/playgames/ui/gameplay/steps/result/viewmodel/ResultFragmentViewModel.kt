/*
 * The round's result: who won and where the round took place, the points added, and the best
 * three players; may ask for an in-app review when the user goes on.
 */
package io.github.galmelia.playgames.ui.gameplay.steps.result.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.LocationsRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.gameplay.steps.GamePlayBaseViewModel
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.ucore.review.InAppReviewService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultFragmentViewModel(
    cacheRepository: CacheRepository,
    private val playersRepository: PlayersRepository,
    private val locationsRepository: LocationsRepository,
    private val inAppReviewService: InAppReviewService
) : GamePlayBaseViewModel(cacheRepository, playersRepository) {

    private val _headerText = MutableLiveData<String>()
    val headerText: LiveData<String> = _headerText

    /**
     * first is the points the winning side got this round. second is true when the spies won.
     */
    private val _pointToLiveData = MutableLiveData<Pair<Int, Boolean>>()
    val pointToLiveData: LiveData<Pair<Int, Boolean>> = _pointToLiveData

    private val _leadershipLiveData = MutableLiveData<List<PlayerUiModel>>()
    val leadershipLiveData: LiveData<List<PlayerUiModel>> = _leadershipLiveData

    /**
     * context is used only to format the header and is not kept. The winner is found by comparing
     * the two point values that the ending step passed in.
     */
    fun handleResults(context: Context, pointsForCivilian: Int, pointsForSpies: Int) {
        // A tie counts as a civilian win: (1, 1) gives false. From the spy answer, a correct guess
        // gives (0, 2), so the spies win with 2 points.
        val spiesWon = pointsForSpies > pointsForCivilian
        // The location name is the format argument of both header strings.
        val location = locationsRepository.getCurrentLocation().name
        _headerText.value = context.getString(
            if (spiesWon) R.string.result_screen_spies_won else R.string.result_screen_civilians_won,
            location
        )
        // With (1, 0) the value becomes (1, false). With (0, 2) it becomes (2, true).
        _pointToLiveData.value = if (spiesWon) pointsForSpies to true else pointsForCivilian to false
        // The players are read off the main thread, so the list is posted rather than set. It may
        // arrive after the header and the points.
        viewModelScope.launch(Dispatchers.IO) {
            // Highest points come first, and the sort is stable, so equal points keep the stored
            // order. Fewer than three players gives a shorter list, and none gives an empty one.
            _leadershipLiveData.postValue(playersRepository.getPlayers().sortedByDescending { it.points }.take(LEADERS_SHOWN))
        }
    }

    fun tryDisplayInAppReview(activity: Activity?) {
        // Without an activity nothing is requested.
        activity ?: return
        // The review is shown only when the request succeeds. A failed request and the display's
        // outcome are both ignored.
        inAppReviewService.requestReviewFlow { isSuccessful ->
            if (isSuccessful) inAppReviewService.display(activity) {}
        }
    }

    private companion object {
        const val LEADERS_SHOWN = 3
    }
}
