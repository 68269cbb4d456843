/*
 * Holds one location as a string resource id, which can be parcelled or serialized.
 */
package io.github.galmelia.chilaxbooking.specific

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class LocationModel(@StringRes val title: Int) : Serializable, Parcelable
