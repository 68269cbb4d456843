/*
 * Builds a fixed list of 36 locations in order, from LOCATION_1 to LOCATION_36. Each location is a
 * LocationModel wrapping one string resource id.
 */
package io.github.galmelia.chilaxbooking.specific

import android.content.Context
import io.github.galmelia.chilaxbooking.R

class SpyLocationsCollection(val context: Context) {

    /**
     * Each instance gets its own mutable ArrayList, so shuffling or removing entries in one
     * collection leaves another untouched. Valid indices run from 0 to 35, and each index is one
     * less than the resource's number. For example, locations[9] holds LOCATION_10, and
     * locations[35] holds LOCATION_36.
     */
    val locations = arrayListOf(
        LocationModel(R.string.LOCATION_1),
        LocationModel(R.string.LOCATION_2),
        LocationModel(R.string.LOCATION_3),
        LocationModel(R.string.LOCATION_4),
        LocationModel(R.string.LOCATION_5),
        LocationModel(R.string.LOCATION_6),
        LocationModel(R.string.LOCATION_7),
        LocationModel(R.string.LOCATION_8),
        LocationModel(R.string.LOCATION_9),
        LocationModel(R.string.LOCATION_10),
        LocationModel(R.string.LOCATION_11),
        LocationModel(R.string.LOCATION_12),
        LocationModel(R.string.LOCATION_13),
        LocationModel(R.string.LOCATION_14),
        LocationModel(R.string.LOCATION_15),
        LocationModel(R.string.LOCATION_16),
        LocationModel(R.string.LOCATION_17),
        LocationModel(R.string.LOCATION_18),
        LocationModel(R.string.LOCATION_19),
        LocationModel(R.string.LOCATION_20),
        LocationModel(R.string.LOCATION_21),
        LocationModel(R.string.LOCATION_22),
        LocationModel(R.string.LOCATION_23),
        LocationModel(R.string.LOCATION_24),
        LocationModel(R.string.LOCATION_25),
        LocationModel(R.string.LOCATION_26),
        LocationModel(R.string.LOCATION_27),
        LocationModel(R.string.LOCATION_28),
        LocationModel(R.string.LOCATION_29),
        LocationModel(R.string.LOCATION_30),
        LocationModel(R.string.LOCATION_31),
        LocationModel(R.string.LOCATION_32),
        LocationModel(R.string.LOCATION_33),
        LocationModel(R.string.LOCATION_34),
        LocationModel(R.string.LOCATION_35),
        LocationModel(R.string.LOCATION_36)
    )
}
