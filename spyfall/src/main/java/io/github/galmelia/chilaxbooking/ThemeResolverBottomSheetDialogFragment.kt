/*
 * Inflates the sheet's layout through an inflater themed with the host activity's chosen style, or
 * through the plain inflater when there is no style.
 */
package io.github.galmelia.chilaxbooking

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet showing [layoutRes] in the theme colour the user chose (see
 * [ThemeResolverBaseActivity.getStyle]).
 */
abstract class ThemeResolverBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is null when the host is not a ThemeResolverBaseActivity or has no style.
        val style = (activity as? ThemeResolverBaseActivity)?.getStyle()?.styleRes
        // Only the inflated content takes the style; the dialog window keeps its own theme.
        val themed = if (style != null) inflater.cloneInContext(ContextThemeWrapper(inflater.context, style)) else inflater
        return themed.inflate(layoutRes, container, false)
    }
}
