/*
 * Describes one day's hours as a WorkingDayType with start and end offsets, passable in Bundles as
 * Parcelable or Serializable.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WorkingHoursModel(
        var type: WorkingDayType,
        var startTimeOffset: Long,
        var endTimeOffset: Long
) : Serializable, Parcelable
