/*
 * Stacks a header frame over a hidden expanded frame; tapping the header shows or hides the
 * expanded frame and tells the listener.
 */
package io.github.galmelia.app_ui.view.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A header that opens and closes an expanded panel under it when tapped.
 */
class DropDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    interface DropDownListener {
        fun onExpandDropDown()

        fun onCollapseDropDown()
    }

    private val headerFrame = FrameLayout(context)
    /**
     * Starts hidden, so the first header tap tries to expand it.
     */
    private val expandedFrame = FrameLayout(context).apply { visibility = View.GONE }
    private var listener: DropDownListener? = null

    init {
        orientation = VERTICAL
        addView(headerFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(expandedFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        headerFrame.setOnClickListener {
            if (expandedFrame.visibility == View.VISIBLE) collapseDropDown() else expandDropDown()
        }
    }

    fun setDropDownListener(listener: DropDownListener) {
        this.listener = listener
    }

    /**
     * The toggle listener is on the frame, not on the given view, so it survives a change of
     * header.
     */
    fun setHeaderView(view: View) {
        headerFrame.removeAllViews()
        headerFrame.addView(view)
    }

    fun setExpandedView(view: View) {
        expandedFrame.removeAllViews()
        expandedFrame.addView(view)
    }

    private fun expandDropDown() {
        // With no expanded view, the tap does nothing and the listener is not told.
        if (expandedFrame.childCount == 0) return
        expandedFrame.visibility = View.VISIBLE
        listener?.onExpandDropDown()
    }

    /**
     * This is public, and it tells the listener even when the panel was already collapsed.
     */
    fun collapseDropDown() {
        expandedFrame.visibility = View.GONE
        listener?.onCollapseDropDown()
    }
}
