package io.github.galmelia.chilaxbooking

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The start command (see README): does the host's part. Starts the launcher, SplashActivity, follows every
 * activity it starts as the system would, prints the texts on the screen the user sees and writes
 * target/spyfall-start.png. The app's preferences are kept in target/spyfall-prefs.properties between runs,
 * as a device keeps app data. -Dtap="Next,Get started" taps the shown views with those texts or
 * descriptions, in order, first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartOlderGame {
    private val store = File("target/spyfall-prefs.properties")

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
        val saved = Properties().apply { if (store.exists()) store.reader().use { load(it) } }
        prefs.edit().apply {
            saved.stringPropertyNames().forEach { key ->
                val value = saved.getProperty(key)
                if (value == "true" || value == "false") putBoolean(key, value.toBoolean()) else putString(key, value)
            }
        }.commit()

        var activity = follow(Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get())
        System.getProperty("tap")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { label ->
            val view = shown(activity.window.decorView).firstOrNull {
                (it as? TextView)?.text?.toString() == label || it.contentDescription?.toString() == label
            } ?: error("nothing shown is called '$label'; shown: ${texts(activity)}")
            // a touch lands on the view, or on the first clickable view that holds it
            generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
            // time passes and a frame is drawn, as on a device, so a page turn comes to its end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            frame(activity.window.decorView)
            activity = follow(activity)
        }

        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        File("target/spyfall-start.png").outputStream().use { frame(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/spyfall-start.png (${root.width}x${root.height})")

        Properties().apply { prefs.all.forEach { (k, v) -> setProperty(k, v.toString()) } }
            .let { props -> store.writer().use { props.store(it, "app preferences kept between runs") } }
    }

    /** Runs what is queued, then starts each activity [from] asked for until one asks for none. */
    private fun follow(from: Activity): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity ?: return from
        val next = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return follow(Robolectric.buildActivity(next, intent).setup().visible().get())
    }

    private fun frame(root: View) = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    private fun shown(view: View): List<View> =
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(activity: Activity) =
        shown(activity.window.decorView).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }
}
