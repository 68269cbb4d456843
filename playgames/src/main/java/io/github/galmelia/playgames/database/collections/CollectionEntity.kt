package io.github.galmelia.playgames.database.collections

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A collection the players selected for the game, by its product id.
 */
@Entity(tableName = "Collections")
data class CollectionEntity(
    @PrimaryKey val productId: String,
)
