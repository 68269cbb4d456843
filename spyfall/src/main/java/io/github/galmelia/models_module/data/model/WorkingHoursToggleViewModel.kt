/*
 * Pairs one WorkingHoursToggleType value with its selected flag, so the pair can be parceled or
 * serialized.
 */
package io.github.galmelia.models_module.data.model

import android.os.Parcelable

import io.github.galmelia.chilaxbooking.games.sorting.model.WorkingHoursToggleType

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from both constructor properties.
 */
@Parcelize
data class WorkingHoursToggleViewModel(
    val value: WorkingHoursToggleType,
    val isSelected: Boolean
): Serializable, Parcelable
