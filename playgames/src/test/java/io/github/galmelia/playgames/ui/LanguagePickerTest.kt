package io.github.galmelia.playgames.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The language picker: the languages, a tap to choose one, Apply to store it and recreate the app in it. */
class LanguagePickerTest : SpyScreenTest() {

    private val list get() = view<RecyclerView>(R.id.recycler)

    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun isChecked(position: Int) = row(position).find<RadioButton>(R.id.radio_button).isChecked

    /** A finger tap in the middle of a row, as the selection tracker sees it. */
    private fun tap(position: Int) {
        val row = row(position)
        val x = (row.left + row.right) / 2f
        val y = (row.top + row.bottom) / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    private fun openPicker() {
        onboarded()
        start()
        click(toolbarView(R.id.language_frame))
        assertEquals(R.id.languagePickerFragment, destination())
        waitUntil("the languages") { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(3) != null }
    }

    @Test
    fun listsTheLanguagesWithTheCurrentOneChosen() {
        openPicker()
        assertEquals("Language", toolbarView<TextView>(R.id.header_text).text.toString())
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Available languages", row(0).find<TextView>(R.id.header).text.toString())
        assertEquals(
            listOf("English", "Русский", "Deutsch"),
            (1..3).map { row(it).find<TextView>(R.id.language).text.toString() }
        )
        assertEquals(R.drawable.flag_de, row(3).find<ImageView>(R.id.icon).shownDrawableRes())
        assertEquals(listOf(true, false, false), (1..3).map(::isChecked))
        assertEquals("The game will speak English.", view<TextView>(R.id.bottom_description).text.toString())
    }

    @Test
    fun pickingALanguageAndApplyingRecreatesTheMainScreenInIt() {
        openPicker()
        val before = activity
        assertEquals("en", before.resources.configuration.locales[0].language)

        tap(3)
        assertEquals(listOf(false, false, true), (1..3).map(::isChecked))
        assertEquals("The game will speak Deutsch.", view<TextView>(R.id.bottom_description).text.toString())
        // Tapping the chosen language or the header keeps one language chosen.
        tap(3)
        tap(0)
        assertEquals(listOf(false, false, true), (1..3).map(::isChecked))
        // Nothing is stored before Apply.
        assertEquals("en", koin<SettingsRepository>().getCurrentLanguageValue())

        click(view(R.id.apply_button), 3000)
        assertEquals("de", koin<SettingsRepository>().getCurrentLanguageValue())
        val after = activity
        assertNotSame(before, after)
        assertEquals("de", after.resources.configuration.locales[0].language)
        assertEquals(R.id.mainFragment, destination())
        waitUntil("the toolbar flag") {
            toolbarView<ImageView>(R.id.language_icon).let { it.drawable != null && it.shownDrawableRes() == R.drawable.flag_de }
        }
    }

    @Test
    fun backLeavesWithoutChangingTheLanguage() {
        openPicker()
        val before = activity
        tap(2)
        assertTrue(isChecked(2))
        click(toolbarView(R.id.start_button))
        assertEquals(R.id.mainFragment, destination())
        assertEquals("en", koin<SettingsRepository>().getCurrentLanguageValue())
        assertEquals(before, activity)
        assertFalse(activity.isFinishing)
        assertEquals(R.drawable.flag_en, toolbarView<ImageView>(R.id.language_icon).shownDrawableRes())
    }
}
