/*
 * Pairs a drawer entry's type with its selected state and its listener, as a data class marked
 * @Parcelize and also Serializable.
 */
package io.github.galmelia.app_ui.drawer.model

import android.os.Parcelable
import io.github.galmelia.app_ui.drawer.callback.IActionListener
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DrawerAction(
    val action: DrawerActionType,
    val isSelected: Boolean,
    val listener: IActionListener
) : Serializable, Parcelable
