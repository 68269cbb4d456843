/*
 * Groups seven WorkingHoursModel values, one per weekday, into one week that can be parcelled or
 * serialized.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * The fields are val, but each WorkingHoursModel has var fields, so a day's hours can still be
 * changed in place.
 */
@Parcelize
data class WorkingWeekModel(
    val monday: WorkingHoursModel,
    val tuesday: WorkingHoursModel,
    val wednesday: WorkingHoursModel,
    val thursday: WorkingHoursModel,
    val friday: WorkingHoursModel,
    val saturday: WorkingHoursModel,
    val sunday: WorkingHoursModel
) : Serializable, Parcelable
