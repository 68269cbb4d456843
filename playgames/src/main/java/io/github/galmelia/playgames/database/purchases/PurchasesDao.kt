/*
 * Stores owned product ids in the Purchases table, one row per id, and reads them as LiveData or
 * one id at a time.
 */
package io.github.galmelia.playgames.database.purchases

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PurchasesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(spyPurchase: PurchaseEntity)

    @Query("SELECT * FROM Purchases")
    fun purchasesLiveData(): LiveData<List<PurchaseEntity>>

    /**
     * Returns null when no row has that id; a null productId matches no row, because = with NULL
     * is never true in SQL.
     */
    @Query("SELECT * FROM Purchases WHERE productId = :productId")
    suspend fun fetchByProductId(productId: String?): PurchaseEntity?

    @Query("DELETE FROM Purchases")
    suspend fun clear()
}
