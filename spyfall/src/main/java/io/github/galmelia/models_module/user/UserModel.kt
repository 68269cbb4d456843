/*
 * Holds a user's profile as mutable fields that all have defaults, so an empty instance can be
 * built, and it can be parcelled or serialized.
 */
package io.github.galmelia.models_module.user

import android.os.Parcelable
import com.google.firebase.auth.FirebaseUser
import com.evlarix.ccore.util.locale.LanguageType
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserModel(
    var uid: String? = null,
    var name: String? = null,
    var photoUrl: String? = null,
    var phone: String? = null,
    var premium: Boolean? = false,
    var turnOffAdvertisement: Boolean? = false,
    var purchases: List<GameType>? = null,
    var favoriteGames: List<GameType>? = null,
    var language: LanguageType = LanguageType.ENG,
    var email: String? = null
) : Serializable, Parcelable {

    companion object {
        /**
         * Declared var, so this table name can be reassigned at run time.
         */
        var TABLE = "USERS"
    }

    /**
     * Copies identity fields from a FirebaseUser while other fields keep their defaults; a null
     * photo URI stays null rather than becoming a string.
     */
    constructor(user: FirebaseUser) : this(
        uid = user.uid,
        name = user.displayName,
        photoUrl = user.photoUrl?.toString(),
        phone = user.phoneNumber,
        email = user.email,
    )

}
