package io.github.galmelia.playgames.ui.collection.model

import androidx.annotation.DrawableRes

/**
 * A location of the game with the picture of its collection.
 */
data class LocationUiModel(
    val name: String,
    @DrawableRes val icon: Int,
)

fun toLocationUiModel(name: String, @DrawableRes icon: Int): LocationUiModel =
    LocationUiModel(name, icon)
