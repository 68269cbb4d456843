/*
 * Stores and reads purchased product ids in a single-column Purchases table of a Room database,
 * implementing PurchasesDao. insert, clear and fetchByProductId run their work through
 * DBUtil.performSuspending and finish by resuming the Continuation passed in, so Kotlin callers
 * suspend on them. purchasesLiveData does not run at call time; the database's invalidation
 * tracker wraps its query in LiveData and re-runs it whenever the Purchases table changes. Each
 * statement is prepared on the connection handed to the lambda and closed in a finally block, so a
 * failed step or read does not leave it open.
 */
package io.github.galmelia.playgames.database.purchases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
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

public final class PurchasesDao_Impl implements PurchasesDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PurchaseEntity> __insertAdapterOfPurchaseEntity;

  public PurchasesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Builds one bound INSERT OR REPLACE per entity; under SQLite's REPLACE rule, a row that
    // breaks a unique or primary-key constraint deletes the old row instead of raising an error.
    this.__insertAdapterOfPurchaseEntity = new EntityInsertAdapter<PurchaseEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Purchases` (`productId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseEntity entity) {
        // A null productId is bound as SQL NULL at parameter 1, since bindText takes only a
        // non-null string.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
      }
    };
  }

  @Override
  public Object insert(@NonNull final PurchaseEntity spyPurchase,
      @NonNull final Continuation<? super Unit> $completion) {
    // The flags mark the block as a write (not read-only) run inside a transaction; returning
    // Unit.INSTANCE is what completes the suspend call.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPurchaseEntity.insert(_connection, spyPurchase);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public LiveData<List<PurchaseEntity>> purchasesLiveData() {
    // The table-name array tells the tracker what to watch, so any insert or clear on Purchases
    // makes active observers get a freshly queried list; false runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Purchases"}, false, _connection -> {
      final String _sql = "SELECT * FROM Purchases";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The column index is resolved once before the loop, and an exception is thrown if the
        // result lacks productId.
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>();
        // step() moves one row per call and returns false after the last, so an empty table yields
        // an empty list, never null.
        while (_stmt.step()) {
          final PurchaseEntity _item;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          _item = new PurchaseEntity(_tmpProductId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object fetchByProductId(@Nullable final String productId,
      @NonNull final Continuation<? super PurchaseEntity> $completion) {
    final String _sql = "SELECT * FROM Purchases WHERE productId = ?";
    // Read-only and outside a transaction, the reverse of the flags used by insert and clear.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and in SQL productId = NULL is never true, so that call always
        // returns null.
        if (productId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, productId);
        }
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final PurchaseEntity _result;
        // Only the first matching row is read; with no match the suspended caller receives null.
        if (_stmt.step()) {
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          _result = new PurchaseEntity(_tmpProductId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object clear(@NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM Purchases";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step() runs the DELETE; it yields no rows, so the boolean result is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converter classes are needed by the queries above.
    return Collections.emptyList();
  }
}
