/*
 * One row of the Players table, keyed by uuid, with isSpy stored as 0 or 1.
 */
package io.github.galmelia.playgames.database.player

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Players")
data class PlayerEntity(
    @PrimaryKey val uuid: String,
    val userName: String,
    val isSpy: Boolean,
    val points: Long,
)
