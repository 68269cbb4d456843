package io.github.galmelia.app_ui.welcome.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * View model for one welcome screen.
 *
 * @property title Resource id of string for title of screen.
 * @property description Resource id of string for description of screen.
 * @property poster Optional resource id of drawable for the poster.
 * @property backgroundResource Resource id of drawable for background.
 * @property bitmap Resource id of drawable for the bitmap.
 */
@Parcelize
data class WelcomeScreenViewModel(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val poster: Int?,
    @DrawableRes val backgroundResource: Int,
    @DrawableRes val bitmap: Int
) : Serializable, Parcelable
