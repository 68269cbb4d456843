/*
 * A place's wifi network name and password, made Parcelable so it can travel between Android
 * components.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WifiModel(
    val name: String,
    val password: String
) : Serializable, Parcelable
