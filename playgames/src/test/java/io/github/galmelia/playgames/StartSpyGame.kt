/*
 * Builds AppActivity with a MAIN intent in the LAUNCHER category, makes it visible, advances the
 * main looper 3 s, then walks the view tree for texts and draws the decor view into a bitmap. The
 * view walk and the drawing read the same decor view, so the printed texts and the image show one
 * screen state.
 */
package io.github.galmelia.playgames

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.galmelia.playgames.ui.app.view.AppActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part of starting the spy game: opens the launcher activity as the launcher would,
 * lets the splash run, prints the texts on screen and writes target/spy-game.png.
 * Run: mvn -B -pl playgames test -Dtest=StartSpyGame
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSpyGame {

    /**
     * Stops Koin so the next test in the same process can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // visible() attaches the window so the decor view gets a real size; Bitmap.createBitmap
        // throws for a zero width or height.
        val activity = Robolectric.buildActivity(AppActivity::class.java, launch).setup().visible().get()
        // Three seconds of looper time let the splash move on.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val root = activity.window.decorView
        println("SCREEN: " + texts(root).joinToString(" | "))
        // ARGB_8888 keeps full colour; PNG is lossless, so the quality of 100 is ignored.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory the test runs in.
        File("target/spy-game.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: " + File("target/spy-game.png").absolutePath)
    }

    /**
     * Depth first in child order; a hidden view drops its whole subtree and blank texts are left
     * out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
