/*
 * A rating entry whose fields can all be null; because every parameter has a default,
 * RatingModel() builds an empty instance.
 */
package io.github.galmelia.models_module.place

import android.os.Parcelable
import io.github.galmelia.models_module.user.EmojiModel
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RatingModel(
    var author: String? = null,
    var rating: Int? = null,
    val date: Long? = null,
    var text: String? = null,
    var emojji: List<EmojiModel>? = ArrayList()
) : Serializable, Parcelable
