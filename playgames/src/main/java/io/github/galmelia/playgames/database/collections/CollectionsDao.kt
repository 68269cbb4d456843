/*
 * Reads and writes the Collections table of selected product ids, either as LiveData that Room
 * runs again on table changes or as a one-time suspend read.
 */
package io.github.galmelia.playgames.database.collections

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CollectionsDao {
    /**
     * With REPLACE, inserting an id that is already present overwrites its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(collection: CollectionEntity)

    @Delete
    suspend fun delete(collection: CollectionEntity)

    @Query("SELECT * FROM Collections")
    fun collectionsLiveData(): LiveData<List<CollectionEntity>>

    @Query("SELECT * FROM Collections")
    suspend fun collections(): List<CollectionEntity>
}
