/*
 * Checks the language picker reached from the toolbar flag. Rows are tapped with synthetic
 * touches, the checked radio and the bottom description are read back, and the saved language from
 * SettingsRepository is compared before and after. Applying is expected to recreate the activity
 * in the new locale and land on the main screen. Going back keeps the old activity and the old
 * language.
 */
package io.github.galmelia.playgames.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

/** Rows: 0 the header, then English, Русский, Deutsch. */
class LanguagePickerTest : SpyScreenTest() {

    /**
     * Looked up on each access, since the activity and its views change when the language is
     * applied.
     */
    private val list get() = view<RecyclerView>(R.id.recycler)
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
    /**
     * Returns the positions of the language rows whose radio is checked; the header row is left
     * out.
     */
    private fun checked() = (1..3).filter { row(it).find<RadioButton>(R.id.radio_button).isChecked }
    private fun description() = text(activity.window.decorView, R.id.bottom_description)

    /**
     * Down and up at the row's centre with one timestamp make a tap. The row's x and y are in the
     * list's coordinates, which is where the events are dispatched.
     */
    private fun tap(position: Int) {
        val row = row(position)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, row.x + row.width / 2, row.y + row.height / 2, 0))
        }
        idle()
    }

    private fun openPickerFromTheFlag() {
        onboarded()
        start()
        click(toolbarView(R.id.language_frame))
        assertEquals(R.id.languagePickerFragment, destination())
        // Languages arrive asynchronously, so the picker is usable once the last row is bound;
        // English is preselected.
        waitUntil("the languages") { list.findViewHolderForAdapterPosition(3) != null }
        assertEquals(listOf(1), checked())
        assertEquals("The game will speak English.", description())
    }

    @Test
    fun applyingAPickedLanguageRecreatesTheMainScreenInIt() {
        openPickerFromTheFlag()
        val before = activity
        tap(3)
        tap(3) // the chosen language stays chosen
        tap(0) // the header can't be chosen
        assertEquals(listOf(3), checked())
        assertEquals("The game will speak Deutsch.", description())
        // Picking alone saves nothing: the stored language stays en until apply.
        assertEquals("en", koin<SettingsRepository>().getCurrentLanguageValue())

        // Three seconds of looper time let the recreation finish, after which activity yields the
        // new instance from the controller.
        click(view(R.id.apply_button), 3000)
        assertEquals("de", koin<SettingsRepository>().getCurrentLanguageValue())
        assertNotSame(before, activity)
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals(R.id.mainFragment, destination())
        waitUntil("the German flag") { toolbarView<ImageView>(R.id.language_icon).drawableRes() == R.drawable.flag_de }
        waitUntil("the German buttons") { text(activity.window.decorView, R.id.new_button) == "Spiel starten" }
    }

    @Test
    fun backDropsThePick() {
        openPickerFromTheFlag()
        val before = activity
        tap(2)
        click(toolbarView(R.id.start_button))
        assertEquals(R.id.mainFragment, destination())
        // Going back discards the pick without recreating the activity.
        assertSame(before, activity)
        assertEquals("en", koin<SettingsRepository>().getCurrentLanguageValue())
    }
}
