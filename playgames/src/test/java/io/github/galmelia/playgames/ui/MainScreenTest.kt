/*
 * Covers the main screen's start and continue buttons and its notification request. A saved game
 * is staged by adding players and a flow step through Koin before start(). The buttons are then
 * clicked, and the outcome is read from the next started activity, the player count and the stored
 * flow step. Confirmation goes through a dialog found in the main fragment's child fragment
 * manager.
 */
package io.github.galmelia.playgames.ui

import android.Manifest
import android.app.NotificationManager
import android.view.View
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.CacheRepository.FlowStep
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainScreenTest : SpyScreenTest() {

    private val confirmationTag = ConfirmationDialogFragment::class.java.name
    /**
     * Returns the player count, read synchronously from the repository.
     */
    private fun players() = runBlocking { koin<PlayersRepository>().getPlayers() }.size
    /**
     * Pops the next started activity, so a second call looks at the intent after it.
     */
    private fun gamePlayStarted() = startedActivity()?.component?.className == GamePlayActivity::class.java.name

    /**
     * Three players and the vote step count as a game in progress. Continue has to become visible,
     * and the new-game button switches to its restart label.
     */
    private fun startWithSavedGame() {
        onboarded()
        runBlocking { repeat(3) { koin<PlayersRepository>().addPlayer(PlayerUiModel.Factory.createNewPlayer()) } }
        koin<CacheRepository>().flowStep = FlowStep.VOTE_SCREEN
        start()
        waitUntil("Continue") { view<View>(R.id.continue_button).visibility == View.VISIBLE }
        assertEquals("Start new game", text(activity.window.decorView, R.id.new_button))
    }

    @Test
    fun startGameOpensTheGamePlay() {
        onboarded()
        start()
        val startButton = view<View>(R.id.new_button)
        // The start button's listener is awaited as the sign that the saved-game lookup finished,
        // and only then is the hidden Continue checked.
        waitUntil("the saved game looked up") { startButton.hasOnClickListeners() }
        assertEquals(View.GONE, view<View>(R.id.continue_button).visibility)
        assertEquals("Start game", text(activity.window.decorView, R.id.new_button))
        click(startButton)
        waitUntil("the game play") { gamePlayStarted() }
    }

    @Test
    fun continueResumesTheSavedGame() {
        startWithSavedGame()
        // Continue keeps the stored players and step.
        click(view(R.id.continue_button))
        assertEquals(true, gamePlayStarted())
        assertEquals(3, players())
        assertEquals(FlowStep.VOTE_SCREEN, koin<CacheRepository>().flowStep)
    }

    @Test
    fun startNewGameAsksThenClearsTheSavedGameBeforeTheGamePlay() {
        startWithSavedGame()
        click(view(R.id.new_button))
        val dialog = dialog(confirmationTag, screen())!!.requireView()
        assertEquals("Start a new game?", text(dialog, R.id.header))
        // Cancelling leaves the saved game untouched and starts nothing.
        click(dialog.find(R.id.cancel_button))
        assertNull(dialog(confirmationTag, screen()))
        assertNull(startedActivity())
        assertEquals(3, players())

        click(view(R.id.new_button))
        // Confirming clears the players and resets the flow step to the collections screen, and
        // the game play opens.
        click(dialog(confirmationTag, screen())!!.requireView().find(R.id.confirm_button))
        waitUntil("the game play") { gamePlayStarted() }
        assertEquals(0, players())
        assertEquals(FlowStep.COLLECTIONS_SCREEN, koin<CacheRepository>().flowStep)
    }

    @Test
    fun notificationsDeniedOnceAreAskedForAgain() {
        val app = RuntimeEnvironment.getApplication()
        // With notifications off and a rationale allowed, the start is expected to request
        // POST_NOTIFICATIONS, checked from the activity's last permission request.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        onboarded()
        start()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
