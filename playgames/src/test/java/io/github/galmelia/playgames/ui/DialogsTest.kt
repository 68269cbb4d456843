package io.github.galmelia.playgames.ui

import android.content.Intent
import android.widget.TextView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import io.github.galmelia.playgames.ui.dialog.news.view.NewsDialogFragment
import io.github.galmelia.playgames.ui.dialog.updateavailable.view.UpdateAvailableDialogFragment
import io.github.galmelia.playgames.ui.main.view.MainFragment
import io.github.galmelia.playgames.utils.configuration.ConfigurationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** The main screen's dialogs: the news, the update offer and the info dialog behind displayErrorDialog. */
class DialogsTest : SpyScreenTest() {

    private val newsTag = NewsDialogFragment::class.java.name
    private val updateTag = UpdateAvailableDialogFragment::class.java.name

    /** A configuration that reports a newer version (209, "2.0") than this build's 208. */
    private fun newerVersionInTheStore() {
        val shipped = koin<ConfigurationRepository>()
        loadKoinModules(module {
            single<ConfigurationRepository> {
                object : ConfigurationRepository by shipped {
                    override suspend fun getConfigurationResponse() = ConfigurationResponse(209, "2.0")
                }
            }
        })
    }

    private fun text(dialog: androidx.fragment.app.DialogFragment, id: Int) =
        dialog.requireView().find<TextView>(id).text.toString()

    @Test
    fun unseenNewsShowOnceOnTheMainScreen() {
        onboarded(newsSeen = false)
        start()
        val main = currentScreen()
        var news: androidx.fragment.app.DialogFragment? = null
        waitUntil("the news dialog") { dialog(newsTag, main).also { news = it } != null }
        assertEquals("Location collections", text(news!!, R.id.header))
        assertEquals("Pick the packs of locations a game draws from in Collections.", text(news!!, R.id.description))
        assertEquals("Got it", text(news!!, R.id.action_button))
        click(news!!.requireView().find(R.id.action_button))
        assertNull(dialog(newsTag, main))

        // Seen news don't come back.
        start()
        idle(2000)
        Thread.sleep(300)
        idle()
        assertNull(dialog(newsTag, currentScreen()))
    }

    @Test
    fun noUpdateIsOfferedWhileTheShippedConfigurationHasThisVersion() {
        // The news show only when no update is offered, so once they are up the check is over.
        onboarded(newsSeen = false)
        start()
        val main = currentScreen()
        waitUntil("the news dialog") { dialog(newsTag, main) != null }
        assertNull(dialog(updateTag, main))
    }

    @Test
    fun aNewerVersionIsOfferedAtMostOnceADay() {
        onboarded(newsSeen = false)
        newerVersionInTheStore()
        start()
        val main = currentScreen()
        var update: androidx.fragment.app.DialogFragment? = null
        waitUntil("the update dialog") { dialog(updateTag, main).also { update = it } != null }
        assertEquals("Update available", text(update!!, R.id.header))
        assertEquals("Version 2.0 is out.", text(update!!, R.id.description))
        assertEquals("Update", text(update!!, R.id.action_button))
        // The update offer comes instead of the news.
        assertNull(dialog(newsTag, main))

        // Update opens the app's store page and closes the dialog.
        click(update!!.requireView().find(R.id.action_button))
        val store = startedActivity()
        assertEquals(Intent.ACTION_VIEW, store?.action)
        assertEquals("https://play.google.com/store/apps/details?id=io.github.galmelia.playgames", store?.dataString)
        assertNull(dialog(updateTag, main))

        // The same day, a new start offers it no more: the news show instead.
        start()
        val next = currentScreen()
        waitUntil("the news dialog") { dialog(newsTag, next) != null }
        assertNull(dialog(updateTag, next))
    }

    @Test
    fun displayErrorDialogShowsTheInfoDialogUntilItsButton() {
        onboarded()
        start()
        val main = currentScreen() as MainFragment
        main.displayErrorDialog(headerText = "Warning", descriptionText = "Something went wrong.", buttonText = "Got it")
        idle()
        val info = dialog(ErrorDialogFragment::class.java.name)
        assertNotNull("the info dialog", info)
        assertEquals("Warning", text(info!!, R.id.header))
        assertEquals("Something went wrong.", text(info, R.id.description))
        assertEquals("Got it", text(info, R.id.action_button))
        click(info.requireView().find(R.id.action_button))
        assertNull(dialog(ErrorDialogFragment::class.java.name))
    }
}
