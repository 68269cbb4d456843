/*
 * Declares reading the current location, drawing a new one at random with a Context, counting
 * locations from Resources, and clearing the choice.
 */
package io.github.galmelia.playgames.domain.repository

import android.content.Context
import android.content.res.Resources
import io.github.galmelia.playgames.ui.collection.model.LocationUiModel

/**
 * The round's location, drawn from the selected collections.
 */
interface LocationsRepository {
    fun getCurrentLocation(): LocationUiModel

    suspend fun getLocationsCount(resources: Resources): Int

    suspend fun randomizeLocation(context: Context)

    fun clearCurrentLocation()
}
