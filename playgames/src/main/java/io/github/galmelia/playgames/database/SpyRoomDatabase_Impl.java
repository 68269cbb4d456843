/*
 * Room 2.7 implementation of SpyRoomDatabase, written by hand in the form Room generates (no
 * annotation processor runs in this build). It creates the three tables, tracks them for the DAOs'
 * LiveData, and hands out one instance of each checked-in DAO implementation.
 */
package io.github.galmelia.playgames.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import io.github.galmelia.playgames.database.collections.CollectionsDao;
import io.github.galmelia.playgames.database.collections.CollectionsDao_Impl;
import io.github.galmelia.playgames.database.player.PlayersDao;
import io.github.galmelia.playgames.database.player.PlayersDao_Impl;
import io.github.galmelia.playgames.database.purchases.PurchasesDao;
import io.github.galmelia.playgames.database.purchases.PurchasesDao_Impl;

import java.util.HashMap;

/**
 * While RoomDatabase sets itself up, it calls createOpenDelegate and createInvalidationTracker.
 * The abstract DAO getters of SpyRoomDatabase resolve to the accessors at the end of this class.
 */
public final class SpyRoomDatabase_Impl extends SpyRoomDatabase {
  /**
   * It is written into room_master_table when the tables are created, and it is passed below as
   * both identity hashes. Room compares the stored value with it on open, so changing the string
   * without a new schema version makes existing databases fail that check.
   */
  private static final String IDENTITY_HASH = "spy_database_v1_players_collections_purchases";

  /**
   * Each DAO field starts null and its accessor sets it once, under the lock; volatile lets the
   * unlocked first read see a fully built instance.
   */
  private volatile PlayersDao _playersDao;

  private volatile CollectionsDao _collectionsDao;

  private volatile PurchasesDao _purchasesDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 here must equal the version in the @Database annotation on SpyRoomDatabase.
    return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Columns follow PlayerEntity: isSpy, a Boolean, and points, a Long, are both stored as
        // INTEGER, and uuid is the primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Players` (`uuid` TEXT NOT NULL, `userName` TEXT NOT NULL, `isSpy` INTEGER NOT NULL, `points` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Collections` (`productId` TEXT NOT NULL, PRIMARY KEY(`productId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Purchases` (`productId` TEXT NOT NULL, PRIMARY KEY(`productId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row, id 42, holding the current
        // hash.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the three data tables are dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Players`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Collections`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Purchases`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts table tracking on this connection, which the DAOs' LiveData queries rely on to
        // run again after writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Version 1 is the only schema, and only this class creates it.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty; writes to the three named
    // tables invalidate observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, java.util.Set<String>>(0), "Players", "Collections", "Purchases");
  }

  @Override
  public void clearAllTables() {
    // false says no table has foreign keys; the rows are deleted and the tables remain.
    super.performClear(false, "Players", "Collections", "Purchases");
  }

  @Override
  @NonNull
  public PlayersDao playersDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second
    // stops two racing callers from creating two instances.
    if (_playersDao != null) {
      return _playersDao;
    }
    synchronized (this) {
      if (_playersDao == null) {
        _playersDao = new PlayersDao_Impl(this);
      }
      return _playersDao;
    }
  }

  @Override
  @NonNull
  public CollectionsDao collectionsDao() {
    if (_collectionsDao != null) {
      return _collectionsDao;
    }
    synchronized (this) {
      if (_collectionsDao == null) {
        _collectionsDao = new CollectionsDao_Impl(this);
      }
      return _collectionsDao;
    }
  }

  @Override
  @NonNull
  public PurchasesDao purchasesDao() {
    if (_purchasesDao != null) {
      return _purchasesDao;
    }
    synchronized (this) {
      if (_purchasesDao == null) {
        _purchasesDao = new PurchasesDao_Impl(this);
      }
      return _purchasesDao;
    }
  }
}
