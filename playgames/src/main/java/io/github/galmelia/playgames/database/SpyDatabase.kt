/*
 * The app's Room database: the Players, Collections and Purchases tables. SpyDatabase builds it
 * once; every repository reads its DAOs through the one SpyDatabase that Koin shares.
 */
package io.github.galmelia.playgames.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.github.galmelia.playgames.database.collections.CollectionEntity
import io.github.galmelia.playgames.database.collections.CollectionsDao
import io.github.galmelia.playgames.database.player.PlayerEntity
import io.github.galmelia.playgames.database.player.PlayersDao
import io.github.galmelia.playgames.database.purchases.PurchaseEntity
import io.github.galmelia.playgames.database.purchases.PurchasesDao

class SpyDatabase(context: Context) {

    val database: SpyRoomDatabase = Room.databaseBuilder(
        context.applicationContext,
        SpyRoomDatabase::class.java,
        DATABASE_NAME
    ).build()

    private companion object {
        const val DATABASE_NAME = "spy_database"
    }
}

/**
 * Its implementation, SpyRoomDatabase_Impl, is written by hand against Room 2.7: no annotation
 * processor runs, so the checked-in DAO implementations are never generated a second time.
 */
@Database(
    entities = [PlayerEntity::class, CollectionEntity::class, PurchaseEntity::class],
    version = 1,
    exportSchema = false
)
abstract class SpyRoomDatabase : RoomDatabase() {
    abstract fun playersDao(): PlayersDao
    abstract fun collectionsDao(): CollectionsDao
    abstract fun purchasesDao(): PurchasesDao
}
