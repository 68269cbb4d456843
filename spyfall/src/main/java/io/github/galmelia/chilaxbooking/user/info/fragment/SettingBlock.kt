/*
 * Pairs a title string resource with the view shown under it in a settings list.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import android.view.View

import androidx.annotation.StringRes

data class SettingBlock(@StringRes val title: Int, val view: View)
