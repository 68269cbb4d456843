/*
 * An immutable record of one place, holding its contact details, location, followers, ratings,
 * working week, images and wifi. Parcelize generates the Parcelable code, so whole instances can
 * be passed between Android components.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlaceModel(
    val id: String,
    val name: String,
    val type: PlaceType,
    val description: String,
    val phone: String,
    val address: String,
    val location: LocationModel,
    val followers: List<String>,
    val ratings: List<RatingModel>,
    val workingWeek: WorkingWeekModel,
    val images: PlaceImagesModel,
    val wifi: WifiModel
) : Serializable, Parcelable {
    companion object {
        /**
         * Shared by all instances and holds the text PLACES; because it is a var, any code can
         * reassign it for every reader.
         */
        var PLACES = "PLACES"
    }
}
