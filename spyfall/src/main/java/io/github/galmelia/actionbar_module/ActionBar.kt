/*
 * A custom toolbar that inflates its own layout and lets callers set or clear a title, a subtitle,
 * a left icon and a right icon, and toggle a divider. It keeps no fields of its own. Every setter
 * looks up its child view by id on each call. So it works only after the constructor has inflated
 * the layout. Text goes through UiUtils.setTextOrHide, which takes a String or null. Icons are
 * shown or made INVISIBLE directly on their image views.
 */
package io.github.galmelia.actionbar_module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import io.github.galmelia.extensions_module.UiUtils
import java.io.Serializable

class ActionBar : RelativeLayout, Serializable {

    /**
     * All three constructors call init, so the layout is inflated however the view is created.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Passing this as the root attaches view_toolbar's children directly to this layout, which is
     * what lets the findViewById calls below find them.
     */
    private fun inflate() {
        View.inflate(context, R.layout.view_toolbar, this)
    }

    private fun init() {
        inflate()
    }

    private fun hideLeftIcon() {
        hideIcon(findViewById(R.id.actionbarLeftIcon))
    }

    private fun hideRightIcon() {
        hideIcon(findViewById(R.id.actionbarRightIcon))
    }

    /**
     * Resets the bar: both icons become INVISIBLE, and title and subtitle are handed to
     * setTextOrHide with null.
     */
    fun clear() {
        hideLeftIcon()
        hideRightIcon()
        clearSubtitle()
        clearTitle()
    }

    /**
     * Makes the left icon visible, swaps in the drawable and replaces any earlier click listener.
     */
    fun setLeftIcon(
            @DrawableRes pDrawableRes: Int,
            pOnClickListener: View.OnClickListener
    ) {
        setIcon(
            findViewById(R.id.actionbarLeftIcon),
            pDrawableRes,
            pOnClickListener
        )
    }

    fun setRightIcon(
            @DrawableRes pDrawableRes: Int,
            pOnClickListener: View.OnClickListener
    ) {
        setIcon(
            findViewById(R.id.actionbarRightIcon),
            pDrawableRes,
            pOnClickListener
        )
    }

    fun setTitle(pString: String?) {
        val view = findViewById<TextView>(R.id.actionbarTitle)
        UiUtils.setTextOrHide(view, pString)
    }

    /**
     * Resolves the resource to a String and reuses the String overload, so both paths handle text
     * the same way.
     */
    fun setTitle(stringRes: Int) {
        setTitle(context.getString(stringRes))
    }

    private fun clearSubtitle() {
        setSubtitle(null)
    }

    private fun clearTitle() {
        setTitle(null)
    }

    fun setSubtitle(stringRes: Int) {
        setSubtitle(context.getString(stringRes))
    }

    /**
     * Callers outside this class set a subtitle only through the resource-id overload. The String
     * form is reached from there and from clearSubtitle.
     */
    private fun setSubtitle(string: String?) {
        val view = findViewById<TextView>(R.id.actionbarSubtitle)
        UiUtils.setTextOrHide(view, string)
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, unlike GONE. A null view is skipped.
     */
    private fun hideIcon(imageView: AppCompatImageView?) {
        imageView?.visibility = INVISIBLE
    }

    /**
     * A missing image view is skipped silently. The drawable is loaded with the view's own
     * context.
     */
    private fun setIcon(
            imageView: AppCompatImageView?,
            @DrawableRes pDrawableRes: Int,
            pOnClickListener: View.OnClickListener
    ) {
        imageView?.apply {
            visibility = VISIBLE
            setImageDrawable(ContextCompat.getDrawable(imageView.context, pDrawableRes))
            setOnClickListener(pOnClickListener)
        }

    }

    /**
     * The value is passed straight to the divider, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    fun dividerVisibility(visibility: Int) {
        val view = findViewById<AppCompatImageView>(R.id.divider)
        view.visibility = visibility
    }
}
