/*
 * A full-screen loading overlay over view_loading; hidden until show().
 */
package io.github.galmelia.playgames.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.github.galmelia.playgames.databinding.ViewLoadingBinding

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        ViewLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        // Uses GONE rather than INVISIBLE, so while hidden the overlay takes no layout space and
        // gets no touches.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * show and hide only set visibility, so they may be repeated in any order.
     */
    fun hide() {
        visibility = View.GONE
    }
}
