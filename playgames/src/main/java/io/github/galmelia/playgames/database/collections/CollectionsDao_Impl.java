/*
 * Stores and reads a one-column Collections table of product ids through Room. The constructor
 * builds two statement adapters once. The suspending insert and delete reuse them inside write
 * transactions on the shared RoomDatabase. Both readers run the same SELECT: one as a LiveData
 * that reruns whenever Collections changes, the other as a one-shot suspending call. Rows map to
 * CollectionEntity by the productId column alone, and SQL NULL becomes a null id.
 */
package io.github.galmelia.playgames.database.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CollectionsDao_Impl implements CollectionsDao {
  private final RoomDatabase db;

  private final EntityInsertAdapter<CollectionEntity> __insertAdapterOfCollectionEntity;

  private final EntityDeleteOrUpdateAdapter<CollectionEntity> __deleteAdapterOfCollectionEntity;

  public CollectionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    // Binds the entity's productId to the single placeholder. With OR REPLACE, a row that
    // conflicts on a unique or primary key is replaced instead of raising an error. If productId
    // carries such a key, adding the same id twice leaves one row.
    this.__insertAdapterOfCollectionEntity = new EntityInsertAdapter<CollectionEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Collections` (`productId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CollectionEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
      }
    };
    // Deletes by matching productId. A null id binds NULL, and NULL never equals anything in SQL,
    // so deleting an entity with a null id removes no row.
    this.__deleteAdapterOfCollectionEntity = new EntityDeleteOrUpdateAdapter<CollectionEntity>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Collections` WHERE `productId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CollectionEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
      }
    };
  }

  @Override
  @Nullable
  public Object insert(@NonNull final CollectionEntity collection,
      @NonNull final Continuation<? super Unit> $completion) {
    // Fails fast on a null argument before any connection is taken.
    if (collection == null) throw new NullPointerException();
    // The arguments false and true run the block as a write inside a transaction. The returned
    // Object is either Unit or the coroutine suspension marker, as with any suspending call seen
    // from Java.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __insertAdapterOfCollectionEntity.insert(_connection, collection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object delete(@NonNull final CollectionEntity collection,
      @NonNull final Continuation<? super Unit> $completion) {
    if (collection == null) throw new NullPointerException();
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __deleteAdapterOfCollectionEntity.handle(_connection, collection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @NonNull
  public LiveData<List<CollectionEntity>> collectionsLiveData() {
    final String _sql = "SELECT * FROM Collections";
    // The invalidation tracker watches the Collections table and reruns this query after each
    // change, pushing a fresh list to active observers. The false means the query is not wrapped
    // in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"Collections"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Resolves the column position once before stepping, and throws if the result has no
        // productId column.
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final List<CollectionEntity> _result = new ArrayList<CollectionEntity>();
        while (_stmt.step()) {
          final CollectionEntity _item;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          _item = new CollectionEntity(_tmpProductId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when mapping throws midway through the
        // rows.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Object collections(
      @NonNull final Continuation<? super List<CollectionEntity>> $completion) {
    final String _sql = "SELECT * FROM Collections";
    // The arguments true and false mark a read-only run without a transaction. An empty table
    // yields an empty list, never null, and the caller gets a snapshot rather than updates.
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final List<CollectionEntity> _result = new ArrayList<CollectionEntity>();
        while (_stmt.step()) {
          final CollectionEntity _item;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          _item = new CollectionEntity(_tmpProductId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because productId is plain text and needs no type converter.
    return Collections.emptyList();
  }
}
