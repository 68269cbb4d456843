/*
 * Persists players (uuid, userName, isSpy flag, points) in the Players table through Room, and
 * exposes both observable and one-shot reads. All writes run as suspending calls inside
 * transactions on the shared RoomDatabase. Insert uses an adapter built once in the constructor,
 * while the updates, removals and point awards each prepare, bind, step and close their own
 * statement. Booleans are stored as 1 for true and 0 for false, and any nonzero value reads back
 * as true. Both LiveData readers watch the Players table, so every one of these writes reruns them
 * and pushes a new list.
 */
package io.github.galmelia.playgames.database.player;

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

public final class PlayersDao_Impl implements PlayersDao {
  private final RoomDatabase db;

  private final EntityInsertAdapter<PlayerEntity> __insertAdapterOfPlayerEntity;

  public PlayersDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    // This is a plain INSERT with no conflict clause, unlike the Collections insert. A uuid that
    // breaks a unique or primary key therefore raises an SQLite error instead of replacing the
    // existing row.
    this.__insertAdapterOfPlayerEntity = new EntityInsertAdapter<PlayerEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT INTO `Players` (`uuid`,`userName`,`isSpy`,`points`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PlayerEntity entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUserName());
        }
        // isSpy is stored as 1 or 0 because SQLite has no boolean type. points is bound as a
        // 64-bit integer.
        final int _tmp = entity.isSpy() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getPoints());
      }
    };
  }

  @Override
  @Nullable
  public Object insert(@NonNull final PlayerEntity player,
      @NonNull final Continuation<? super Unit> $completion) {
    if (player == null) throw new NullPointerException();
    // The arguments false and true run the insert as a write inside a transaction. The returned
    // Object is Unit or the coroutine suspension marker.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __insertAdapterOfPlayerEntity.insert(_connection, player);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @NonNull
  public LiveData<List<PlayerEntity>> getPlayersLiveData() {
    // Descending rowid puts rows with larger rowids first, which are normally the later inserts.
    final String _sql = "SELECT * FROM Players ORDER BY rowid DESC";
    // Registered on Players, so any insert, update or delete on that table triggers a rerun and a
    // new list for observers, including the bulk point awards.
    return db.getInvalidationTracker().createLiveData(new String[]{"Players"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The four column positions are looked up once by name, so the mapping does not depend on
        // column order in SELECT *. A missing column throws.
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfIsSpy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSpy");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final List<PlayerEntity> _result = new ArrayList<PlayerEntity>();
        while (_stmt.step()) {
          final PlayerEntity _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final boolean _tmpIsSpy;
          final int _tmp;
          // Reads the flag as a long and narrows it to int. Any nonzero value maps to true, so 1
          // gives true and 0 gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSpy));
          _tmpIsSpy = _tmp != 0;
          final long _tmpPoints;
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints);
          _item = new PlayerEntity(_tmpUuid,_tmpUserName,_tmpIsSpy,_tmpPoints);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Object getPlayers(@NonNull final Continuation<? super List<PlayerEntity>> $completion) {
    final String _sql = "SELECT * FROM Players ORDER BY rowid DESC";
    // Runs read-only and without a transaction, using the same mapping and order as the LiveData
    // version. It returns one snapshot, and an empty list when there are no players.
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfIsSpy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSpy");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final List<PlayerEntity> _result = new ArrayList<PlayerEntity>();
        while (_stmt.step()) {
          final PlayerEntity _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final boolean _tmpIsSpy;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSpy));
          _tmpIsSpy = _tmp != 0;
          final long _tmpPoints;
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints);
          _item = new PlayerEntity(_tmpUuid,_tmpUserName,_tmpIsSpy,_tmpPoints);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @NonNull
  public LiveData<List<PlayerEntity>> getSpiesLiveData() {
    // Only rows whose isSpy is exactly 1 qualify, which is how the insert and updateIsSpy write
    // the flag. Ordering and refresh behave as in getPlayersLiveData.
    final String _sql = "SELECT * FROM Players WHERE isSpy == 1 ORDER BY rowid DESC";
    return db.getInvalidationTracker().createLiveData(new String[]{"Players"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfIsSpy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSpy");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final List<PlayerEntity> _result = new ArrayList<PlayerEntity>();
        while (_stmt.step()) {
          final PlayerEntity _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final boolean _tmpIsSpy;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSpy));
          _tmpIsSpy = _tmp != 0;
          final long _tmpPoints;
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints);
          _item = new PlayerEntity(_tmpUuid,_tmpUserName,_tmpIsSpy,_tmpPoints);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Object updateIsSpy(@NonNull final String uuid, final boolean isSpy,
      @NonNull final Continuation<? super Unit> $completion) {
    // Placeholders are filled in SQL order: the flag at index 1, then the uuid at index 2. An
    // unknown uuid updates zero rows without error.
    final String _sql = "UPDATE Players SET isSpy = ? WHERE uuid = ?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = isSpy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        // A single step executes the UPDATE. No rows come back, and the affected count is not
        // checked.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // finally closes the statement even if binding or stepping throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object updateName(@NonNull final String uuid, @NonNull final String newName,
      @NonNull final Continuation<? super Unit> $completion) {
    // newName goes to index 1 and uuid to index 2. Swapping the binds would match the WHERE
    // against the name and usually update nothing.
    final String _sql = "UPDATE Players SET userName = ? WHERE uuid = ?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newName);
        }
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object remove(@NonNull final String uuid,
      @NonNull final Continuation<? super Unit> $completion) {
    // Removes the rows whose uuid equals the argument. A null uuid binds NULL, which matches no
    // row.
    final String _sql = "DELETE FROM Players WHERE uuid = ?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clear(@NonNull final Continuation<? super Unit> $completion) {
    // With no WHERE clause, one statement deletes every player row, and LiveData observers then
    // receive an empty list.
    final String _sql = "DELETE FROM Players";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object addPointsToSpies(final int pointsToAdd,
      @NonNull final Continuation<? super Unit> $completion) {
    // Adds pointsToAdd to every row flagged 1 in one statement. For example, points 3 with
    // pointsToAdd 2 becomes 5. A negative value subtracts, and zero leaves scores unchanged.
    final String _sql = "UPDATE Players SET points = points + ? WHERE isSpy = 1";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pointsToAdd);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object addPointsToCivilian(final int pointsToAdd,
      @NonNull final Continuation<? super Unit> $completion) {
    // Does the same for rows flagged 0. Together, the two award calls cover every player whose
    // flag was written by this class.
    final String _sql = "UPDATE Players SET points = points + ? WHERE isSpy = 0";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pointsToAdd);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is text, an integer, or a boolean stored as an integer, so no
    // converters are needed.
    return Collections.emptyList();
  }
}
