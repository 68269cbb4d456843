/*
 * Holds a latitude and longitude as Float values that can be parceled or serialized.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationModel(
    val lat: Float,
    val lon: Float,
): Serializable, Parcelable
