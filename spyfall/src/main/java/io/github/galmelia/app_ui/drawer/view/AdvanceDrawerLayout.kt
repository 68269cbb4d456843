/*
 * Stores a scale, an elevation and a corner radius for each drawer side and applies them to the
 * main content in proportion to how far the drawer is open. The setters store values keyed by
 * absolute side. On every slide, the listener added at construction calls applyOffset, which finds
 * the content child, scales it, moves it beside the drawer and clips it to a rounded outline. A
 * side with no settings leaves the content untouched.
 */
package io.github.galmelia.app_ui.drawer.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A DrawerLayout that, while a drawer opens, shrinks the main content to a scale, lifts it to an
 * elevation and rounds its corners, each set per drawer gravity.
 */
class AdvanceDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    private class Settings(var scale: Float = 1f, var elevation: Float = 0f, var radius: Float = 0f)

    private val settings = HashMap<Int, Settings>()

    init {
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) = applyOffset(drawerView, slideOffset)
        })
    }

    /**
     * START and END are resolved to LEFT or RIGHT using the layout direction at the time of the
     * call, so the key is fixed when the setting is made.
     */
    private fun settingsFor(gravity: Int) =
        settings.getOrPut(GravityCompat.getAbsoluteGravity(gravity, layoutDirection)) { Settings() }

    fun setViewScale(gravity: Int, percentage: Float) {
        settingsFor(gravity).scale = percentage
    }

    fun setViewElevation(gravity: Int, elevation: Float) {
        settingsFor(gravity).elevation = elevation
    }

    fun setRadius(gravity: Int, radius: Float) {
        settingsFor(gravity).radius = radius
    }

    private fun applyOffset(drawerView: View, offset: Float) {
        val gravity = GravityCompat.getAbsoluteGravity(
            (drawerView.layoutParams as LayoutParams).gravity, layoutDirection
        ) and Gravity.HORIZONTAL_GRAVITY_MASK
        val s = settings[gravity] ?: return
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== drawerView && !isDrawerView(it) } ?: return
        // Interpolates from full size down to s.scale: with a scale of 0.8 and an offset of 0.5,
        // this gives 1 - 0.2 × 0.5 = 0.9.
        val scale = 1f - (1f - s.scale) * offset
        content.scaleX = scale
        content.scaleY = scale
        content.elevation = s.elevation * offset
        val sign = if (gravity == Gravity.LEFT) 1 else -1
        // keep the shrunken content beside the drawer instead of under it
        content.translationX = sign * (drawerView.width * offset - content.width * (1f - scale) / 2f)
        val radius = s.radius * offset
        content.clipToOutline = radius > 0f
        // A new provider is set on each slide, so the outline uses this offset's radius.
        content.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    private fun isDrawerView(view: View): Boolean =
        (view.layoutParams as? LayoutParams)?.gravity?.let {
            GravityCompat.getAbsoluteGravity(it, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK != 0
        } ?: false
}
