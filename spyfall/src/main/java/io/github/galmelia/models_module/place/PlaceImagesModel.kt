/*
 * Groups a logo string, a list of photo strings and a layout string into one value that can be
 * parceled or serialized.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlaceImagesModel(
    val logo: String,
    val photos: List<String>,
    val layout: String
): Serializable, Parcelable
