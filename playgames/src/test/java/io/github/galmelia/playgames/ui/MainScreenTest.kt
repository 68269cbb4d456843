package io.github.galmelia.playgames.ui

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.domain.repository.PlayersRepository
import io.github.galmelia.playgames.ui.dialog.confirmation.view.ConfirmationDialogFragment
import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's entries: start, continue, start anew, rules, language flag and drawer menu. */
class MainScreenTest : SpyScreenTest() {

    private fun saveGame() = runBlocking {
        val players = koin<PlayersRepository>()
        repeat(3) { players.addPlayer(PlayerUiModel.Factory.createNewPlayer().copy(userName = "Player $it")) }
        koin<CacheRepository>().flowStep = CacheRepository.FlowStep.VOTE_SCREEN
    }

    @Test
    fun startGameOpensTheGamePlay() {
        onboarded()
        start()
        assertEquals(R.id.mainFragment, destination())
        assertEquals(View.GONE, view<View>(R.id.continue_button).visibility)
        val startButton = view<TextView>(R.id.new_button)
        waitUntil("the saved game to be looked up") { startButton.hasOnClickListeners() }
        assertEquals("Start game", startButton.text.toString())

        click(startButton)
        waitUntil("the game play to start") { startedActivity()?.component?.className == GamePlayActivity::class.java.name }
    }

    @Test
    fun withASavedGameContinueResumesIt() {
        onboarded()
        saveGame()
        start()
        waitUntil("the continue button") { view<View>(R.id.continue_button).visibility == View.VISIBLE }
        assertEquals("Start new game", view<TextView>(R.id.new_button).text.toString())

        click(view(R.id.continue_button))
        assertEquals(GamePlayActivity::class.java.name, startedActivity()?.component?.className)
        // Continuing leaves the saved game as it was.
        assertEquals(3, runBlocking { koin<PlayersRepository>().getPlayers() }.size)
        assertEquals(CacheRepository.FlowStep.VOTE_SCREEN, koin<CacheRepository>().flowStep)
    }

    @Test
    fun withASavedGameStartNewGameAsksThenClearsTheSavedGameFirst() {
        onboarded()
        saveGame()
        start()
        waitUntil("the continue button") { view<View>(R.id.continue_button).visibility == View.VISIBLE }

        // Cancelling keeps the saved game and starts nothing.
        click(view(R.id.new_button))
        val main = currentScreen()
        var confirmation = dialog(ConfirmationDialogFragment::class.java.name, main)
        assertNotNull("the confirmation dialog", confirmation)
        val confirmationView = confirmation!!.requireView()
        assertEquals("Start a new game?", confirmationView.find<TextView>(R.id.header).text.toString())
        assertEquals("The saved game will be lost.", confirmationView.find<TextView>(R.id.description).text.toString())
        click(confirmationView.find(R.id.cancel_button))
        assertNull(dialog(ConfirmationDialogFragment::class.java.name, main))
        assertNull(startedActivity())
        assertEquals(3, runBlocking { koin<PlayersRepository>().getPlayers() }.size)

        // Confirming clears the saved game, then opens the game play.
        click(view(R.id.new_button))
        confirmation = dialog(ConfirmationDialogFragment::class.java.name, main)
        click(confirmation!!.requireView().find(R.id.confirm_button))
        waitUntil("the game play to start") { startedActivity() != null }
        assertEquals(GamePlayActivity::class.java.name, startedActivity()?.component?.className)
        assertEquals(0, runBlocking { koin<PlayersRepository>().getPlayers() }.size)
        assertEquals(CacheRepository.FlowStep.COLLECTIONS_SCREEN, koin<CacheRepository>().flowStep)
        waitUntil("the main screen to show no saved game") { view<View>(R.id.continue_button).visibility == View.GONE }
        assertEquals("Start game", view<TextView>(R.id.new_button).text.toString())
    }

    @Test
    fun rulesButtonOpensTheRules() {
        onboarded()
        start()
        click(view(R.id.rules_button))
        assertEquals(R.id.rulesFragment, destination())
        waitUntil("the first rule card") { activity.findViewById<TextView>(R.id.header)?.text?.toString() == "Choose the locations" }
    }

    @Test
    fun languageFlagOpensThePicker() {
        onboarded()
        start()
        val flag = toolbarView<View>(R.id.language_frame)
        assertEquals(View.VISIBLE, flag.visibility)
        click(flag)
        assertEquals(R.id.languagePickerFragment, destination())
    }

    @Test
    fun menuIconOpensTheDrawer() {
        onboarded()
        start()
        val drawer = view<DrawerLayout>(R.id.drawer_layout)
        assertTrue(!drawer.isOpen)
        click(toolbarView(R.id.start_button))
        frames()
        assertTrue(drawer.isOpen)
    }
}
