/*
 * Holds a player's name, a nullable spy flag and a mutable vote count.
 */
package io.github.galmelia.chilaxbooking.specific

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class PlayerModel(val name: String, var spy: Boolean? = false, var votesCount: Int = 0) : Serializable, Parcelable
