/*
 * Reads and updates the Players table. It returns lists as LiveData or as suspend reads, and it
 * renames, flags as spy or removes one player by uuid. Round scoring adds points to a whole side
 * at once.
 */
package io.github.galmelia.playgames.database.player

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Players are listed newest first.
 */
@Dao
interface PlayersDao {
    @Insert
    suspend fun insert(player: PlayerEntity)

    @Query("SELECT * FROM Players ORDER BY rowid DESC")
    fun getPlayersLiveData(): LiveData<List<PlayerEntity>>

    @Query("SELECT * FROM Players ORDER BY rowid DESC")
    suspend fun getPlayers(): List<PlayerEntity>

    @Query("SELECT * FROM Players WHERE isSpy == 1 ORDER BY rowid DESC")
    fun getSpiesLiveData(): LiveData<List<PlayerEntity>>

    @Query("UPDATE Players SET isSpy = :isSpy WHERE uuid = :uuid")
    suspend fun updateIsSpy(uuid: String, isSpy: Boolean)

    @Query("UPDATE Players SET userName = :newName WHERE uuid = :uuid")
    suspend fun updateName(uuid: String, newName: String)

    @Query("DELETE FROM Players WHERE uuid = :uuid")
    suspend fun remove(uuid: String)

    @Query("DELETE FROM Players")
    suspend fun clear()

    /**
     * Adds to every spy's points in one statement. For example, spies at 2 and 5 with pointsToAdd
     * 3 end at 5 and 8, and civilians are unchanged.
     */
    @Query("UPDATE Players SET points = points + :pointsToAdd WHERE isSpy = 1")
    suspend fun addPointsToSpies(pointsToAdd: Int)

    @Query("UPDATE Players SET points = points + :pointsToAdd WHERE isSpy = 0")
    suspend fun addPointsToCivilian(pointsToAdd: Int)
}
