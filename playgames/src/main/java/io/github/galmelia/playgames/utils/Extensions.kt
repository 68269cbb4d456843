/*
 * Extension helpers for views, text views, fragment transactions, browser and share intents, and
 * the keyboard Done action. Every addFragment and replaceFragment overload calls processFragment,
 * passing a flag that picks add or replace. That shared function skips duplicate fragments and
 * decides whether the transaction goes on the back stack.
 */
package io.github.galmelia.playgames.utils

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun View.setRoundedCorners(
    cornerRadius: Float,
    leftTop: Boolean = true,
    rightTop: Boolean = true,
    leftBottom: Boolean = true,
    rightBottom: Boolean = true
) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // Sides whose both corners stay square are pushed out by the radius so their rounding is clipped away
            val left = if (leftBottom || leftTop) 0 else -cornerRadius.toInt()
            val top = if (leftTop || rightTop) 0 else -cornerRadius.toInt()
            // Example: with radius 10, width 100 and both right corners false, right becomes 110.
            // The right-hand rounding then falls outside the view and is clipped, leaving square
            // corners on that side.
            val right = if (rightTop || rightBottom) view?.width ?: 0 else ((view?.width ?: 0) + cornerRadius).toInt()
            val bottom = if (rightBottom || leftBottom) view?.height ?: 0 else ((view?.height ?: 0) + cornerRadius).toInt()
            outline?.setRoundRect(left, top, right, bottom, cornerRadius)
        }
    }
    // Without this the outline only shapes the shadow, and the view's content would not be clipped
    // to the rounded shape.
    clipToOutline = true
}

fun View.setRoundedCorners(
    cornerRadiusRes: Int,
    leftTop: Boolean = true,
    rightTop: Boolean = true,
    leftBottom: Boolean = true,
    rightBottom: Boolean = true
) = setRoundedCorners(context.resources.getDimension(cornerRadiusRes), leftTop, rightTop, leftBottom, rightBottom)

fun TextView.setDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) = setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)

fun TextView.setTypeFace(context: Context, fontRes: Int) = setTypeface(ResourcesCompat.getFont(context, fontRes))

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}


@JvmOverloads
fun FragmentManager.processFragment(
    containerViewId: Int, fragment: Fragment,
    backStack: Boolean? = false,
    tag: String? = null,
    isReplace: Boolean
) {
    val currentFragment = findFragmentById(containerViewId)
    // Returns early when the container already holds a fragment of the same class with the same
    // tag, so repeated calls do not stack copies. When both tags are null, this also counts as a
    // match.
    if (currentFragment?.javaClass?.name == fragment.javaClass.name
        && currentFragment?.tag == tag
    ) return

    val transaction = beginTransaction()
    val addedFragment = findFragmentByTag(tag)
    if (isReplace) transaction.replace(containerViewId, fragment, tag)
    else transaction.add(containerViewId, fragment, tag)
    // A null backStack counts as false, and no entry is added when a fragment with this tag
    // already exists.
    if (addedFragment == null && backStack == true) transaction.addToBackStack(tag)
    // Commits even after the host has saved its state, so the change can be lost if that state is
    // restored.
    transaction.commitAllowingStateLoss()
}

fun TextView.setTextOrHide(value: String?) {
    text = value
    // The text is assigned even when it is hidden, and both null and "" hide the view.
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * The value is a string resource id; null hides the view.
 */
fun TextView.setTextOrHide(value: Int?) {
    if (value != null) {
        setText(value)
        visibility = View.VISIBLE
    } else visibility = View.GONE

}

fun FragmentManager.addFragment(containerViewId: Int, fragment: Fragment, backStack: Boolean? = false, tag: String? = null) {
    this.processFragment(containerViewId, fragment, backStack, tag, false)
}

fun FragmentManager.addFragment(containerViewId: Int, fragment: Fragment, backStack: Boolean?) {
    this.processFragment(containerViewId, fragment, backStack, null, false)
}

fun FragmentManager.addFragment(containerViewId: Int, fragment: Fragment) {
    this.processFragment(containerViewId, fragment, false, null, false)
}

/**
 * Replacing requires a tag, unlike adding.
 */
fun FragmentManager.replaceFragment(containerViewId: Int, fragment: Fragment, backStack: Boolean? = false, tag: String) {
    this.processFragment(containerViewId, fragment, backStack, tag, true)
}

fun FragmentManager.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String) {
    this.processFragment(containerViewId, fragment, false, tag, true)
}



private const val TEXT_PLAIN = "text/plain"

fun String.openBrowserLink(context: Context?) {
    val url = Uri.parse(this)

    val intent = Intent(Intent.ACTION_VIEW, url).apply {
        // This flag is needed to start an activity from a context that is not an activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // With a null context, nothing is launched.
    context?.startActivity(intent)
}

fun Context.share(title: String, shareBody: String, subject: String) {
    Intent(Intent.ACTION_SEND).apply {
        type = TEXT_PLAIN
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, shareBody)
        // Opens a chooser with the given title instead of sending straight to one app.
        startActivity(Intent.createChooser(this, title))
    }

}

fun EditText.onDoneClick(funExecute: () -> Unit) {
    // Sets the keyboard's action key to Done so that the listener below receives that action.
    imeOptions = EditorInfo.IME_ACTION_DONE

    this.setOnEditorActionListener { _, actionId, _ ->
        return@setOnEditorActionListener when (actionId) {
            // Only Done is consumed; other actions return false and keep their default handling.
            EditorInfo.IME_ACTION_DONE -> {
                funExecute()
                true
            }
            else -> false
        }
    }
}
