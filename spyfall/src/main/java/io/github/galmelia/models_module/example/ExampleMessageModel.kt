/*
 * Holds a String type label and an Int message as one value that can be parceled or serialized.
 */
package io.github.galmelia.models_module.example

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExampleMessageModel(
    val type: String,
    val message: Int,
): Serializable, Parcelable
