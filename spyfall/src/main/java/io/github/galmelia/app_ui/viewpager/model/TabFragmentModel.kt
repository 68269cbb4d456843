/*
 * Pairs a tab title with the fragment it shows, marked @Parcelize and also declared Serializable.
 */
package io.github.galmelia.app_ui.viewpager.model

import android.os.Parcelable
import io.github.galmelia.app_ui.AbstractBaseFragment
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TabFragmentModel(
    val title: String,
    val fragment: AbstractBaseFragment
) : Serializable, Parcelable
