/*
 * Stores the current location in preferences as a name and a drawable resource id under two
 * separate keys, and reads location collections from the database. `randomizeLocation` picks a
 * random collection and a random location string from it, then saves both values through
 * `setCurrentLocation`. `getCurrentLocation` rebuilds the UI model from those two saved values.
 * `getLocationsCount` counts location strings across all collections.
 */
package io.github.galmelia.playgames.data.repository

import android.content.Context
import android.content.res.Resources
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.database.collections.CollectionEntity
import io.github.galmelia.playgames.domain.repository.LocationsRepository
import io.github.galmelia.playgames.ui.collection.model.LocationUiModel
import io.github.galmelia.playgames.ui.collection.model.getLocationsArray
import io.github.galmelia.playgames.ui.collection.model.toCollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.model.toLocationUiModel
import io.github.galmelia.ucore.util.preferences.PreferencesUtils

internal class LocationsRepositoryImpl(
    private val preferencesUtils: PreferencesUtils,
    spyDatabase: SpyDatabase
) : LocationsRepository {

    private val collectionsDao = spyDatabase.database.collectionsDao()

    /**
     * Every read and write goes straight to preferences. A null string read falls back to the same
     * default used as the lookup default.
     */
    private var currentLocation: String
        set(value) {
            preferencesUtils.saveData(SP_CURRENT_LOCATION, value)
        }
        get() = preferencesUtils.getStringData(SP_CURRENT_LOCATION, SP_CURRENT_LOCATION_DEFAULT_VALUE)
            ?: SP_CURRENT_LOCATION_DEFAULT_VALUE

    /**
     * Falls back to `R.drawable.isometric_main` when no id has been saved yet.
     */
    private var currentLocationIsometricRes: Int
        set(value) {
            preferencesUtils.saveData(SP_CURRENT_LOCATION_ISOMETRIC_RES, value)
        }
        get() = preferencesUtils.getIntData(
            SP_CURRENT_LOCATION_ISOMETRIC_RES,
            R.drawable.isometric_main
        )

    /**
     * Writes both keys together so the saved name and image come from the same location.
     */
    private fun setCurrentLocation(location: LocationUiModel) {
        currentLocation = location.name
        currentLocationIsometricRes = location.icon
    }

    override fun getCurrentLocation(): LocationUiModel =
        toLocationUiModel(currentLocation, currentLocationIsometricRes)

    /**
     * Collects every collection's location strings into one list and counts it, so a name
     * appearing in two collections counts twice. For example, collections of 10 and 12 locations
     * give 22.
     */
    override suspend fun getLocationsCount(resources: Resources): Int =
        collectionsDao.collections()
            .map(CollectionEntity::toCollectionAdapterItem)
            .fold(ArrayList<String>()) { accumulator, collection ->
                collection.data.getLocationsArray(resources)
                    .also { locations -> accumulator.addAll(locations) }
                accumulator
            }
            .size

    /**
     * `random()` on the collection list throws when the database has no collections. The chosen
     * collection must have `locationsArrayRes` set, or `!!` throws.
     */
    override suspend fun randomizeLocation(context: Context) {
        collectionsDao.collections()
            .random()
            .run(CollectionEntity::toCollectionAdapterItem)
            .data
            .let { collection ->
                context.resources
                    .getStringArray(collection.locationsArrayRes!!)
                    .random()
                    .run {
                        // Pairs the random string with the collection's `isometricRes`, not a
                        // per-location image.
                        setCurrentLocation(toLocationUiModel(this, collection.isometricRes))
                    }
            }
    }

    override fun clearCurrentLocation() {}
}
