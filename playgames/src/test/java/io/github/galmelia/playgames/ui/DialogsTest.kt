/*
 * Drives the main screen's dialogs through full activity starts. Each test sets onboarding and
 * news state, may swap a Koin binding, then calls start() and looks dialogs up by class-name tag
 * with the base class's dialog(). The news and the update offer are found in the main fragment's
 * child fragment manager, and the info dialog in the activity's.
 */
package io.github.galmelia.playgames.ui

import android.content.Intent
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.ui.dialog.error.view.ErrorDialogFragment
import io.github.galmelia.playgames.ui.dialog.news.view.NewsDialogFragment
import io.github.galmelia.playgames.ui.dialog.updateavailable.view.UpdateAvailableDialogFragment
import io.github.galmelia.playgames.ui.main.view.MainFragment
import io.github.galmelia.playgames.utils.configuration.ConfigurationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** The main screen's news, update offer and info dialog. */
class DialogsTest : SpyScreenTest() {

    private val newsTag = NewsDialogFragment::class.java.name
    private val updateTag = UpdateAvailableDialogFragment::class.java.name

    /**
     * Waits for the news in the current main fragment and returns that fragment, so callers can
     * keep looking dialogs up in it.
     */
    private fun awaitNews() = screen().let { main -> waitUntil("the news") { dialog(newsTag, main) != null }; main }

    @Test
    fun newsShowOnce() {
        // Leaves the news unseen so the first start shows it.
        onboarded(newsSeen = false)
        start()
        val news = dialog(newsTag, awaitNews())!!.requireView()
        assertEquals("Location collections", text(news, R.id.header))
        click(news.find(R.id.action_button))
        assertNull(dialog(newsTag, screen()))

        // This is a second activity start. The sleep and idle give background work time to land,
        // and the news is expected to stay away once dismissed.
        start()
        Thread.sleep(500)
        idle()
        assertNull(dialog(newsTag, screen()))
    }

    @Test
    fun aNewerVersionIsOfferedAtMostOnceADay() {
        onboarded(newsSeen = false)
        val shipped = koin<ConfigurationRepository>()
        // Rebinds ConfigurationRepository before start(), delegating everything to the shipped
        // instance except getConfigurationResponse, which returns 209 and "2.0". The activity
        // created afterwards resolves this override.
        loadKoinModules(module {
            single<ConfigurationRepository> {
                object : ConfigurationRepository by shipped {
                    override suspend fun getConfigurationResponse() = ConfigurationResponse(209, "2.0")
                }
            }
        })
        start()
        val main = screen()
        waitUntil("the update offer") { dialog(updateTag, main) != null }
        // The update offer takes the place of the news on this start.
        assertNull(dialog(newsTag, main))
        val update = dialog(updateTag, main)!!.requireView()
        assertEquals("Version 2.0 is out.", text(update, R.id.description))
        // The action button opens a VIEW intent on the store page of this package.
        click(update.find(R.id.action_button))
        val store = startedActivity()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=io.github.galmelia.playgames", store.dataString)

        // The same day the news show instead.
        start()
        assertNull(dialog(updateTag, awaitNews()))
    }

    @Test
    fun displayErrorDialogShowsTheInfoDialogUntilItsButton() {
        onboarded()
        start()
        (screen() as MainFragment).displayErrorDialog(headerText = "Warning", descriptionText = "Oops.", buttonText = "Got it")
        // Lets the dialog transaction commit. The dialog lands in the activity's fragment manager,
        // hence dialog() is called without a fragment.
        idle()
        val info = dialog(ErrorDialogFragment::class.java.name)!!.requireView()
        assertEquals(listOf("Warning", "Oops.", "Got it"), listOf(R.id.header, R.id.description, R.id.action_button).map { text(info, it) })
        // The button dismisses the dialog, after which dialog() finds none showing.
        click(info.find(R.id.action_button))
        assertNull(dialog(ErrorDialogFragment::class.java.name))
    }
}
