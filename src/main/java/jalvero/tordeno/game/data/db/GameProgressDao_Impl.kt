/*
 * Stores and observes game progress rows in the GameProgressEntity table, whose columns are
 * gameId, progression and result. The two observe methods build their SQL once and pass it to
 * createFlow, which watches that table and runs queryGame or queryGames again on each change.
 * Writes run through performSuspending. The enum result is stored as its name text through
 * statusName and read back through statusFromString, and a null result is stored as SQL NULL.
 */
package jalvero.tordeno.game.data.db

import app.game.GameProgressEntity
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import kotlinx.coroutines.flow.Flow
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Every database call goes through the RoomDatabase it was built with.
 */
public class GameProgressDao_Impl(__db: RoomDatabase) : GameProgressDao() {
  private val __database: RoomDatabase = __db

  /**
   * Emits the row for id, or null when there is none; LIMIT 1 means at most one row is ever
   * mapped.
   */
  override fun observeGame(id: String): Flow<GameProgressEntity?> {
    val sql: String = "SELECT * FROM GameProgressEntity WHERE gameId = ? LIMIT 1"
    return createFlow(__database, false, arrayOf("GameProgressEntity"), { connection: SQLiteConnection -> queryGame(sql,
        id, this@GameProgressDao_Impl, connection) })
  }

  /**
   * One placeholder is added per id, so three ids give "IN (?,?,?)". Rows come back in whatever
   * order SQLite returns them, with no ORDER BY, and an id given twice still matches its row only
   * once.
   */
  override fun observeGames(ids: Array<String>): Flow<List<GameProgressEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM GameProgressEntity WHERE gameId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The finished SQL is captured by the lambda and reused each time the flow runs the query
    // again.
    val build = _stringBuilder.toString()
    return createFlow(__database, false, arrayOf("GameProgressEntity"), { connection: SQLiteConnection -> queryGames(
        build, ids, this@GameProgressDao_Impl, connection) })
  }

  private val insertionAdapter: EntityInsertAdapter<GameProgressEntity> = object : EntityInsertAdapter<GameProgressEntity>() {
      // With OR REPLACE, a row that clashes with an existing row on a unique key replaces it
      // instead of failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `GameProgressEntity` (`gameId`,`progression`,`result`) VALUES (?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: GameProgressEntity) {
        statement.bindText(1, entity.gameId)
        // The Float is widened to a double here and narrowed back with toFloat when read, so the
        // stored value comes back unchanged.
        statement.bindDouble(2, entity.progression.toDouble())
        val _tmpResult: GameProgressEntity.Result? = entity.result
        if (_tmpResult == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, statusName(_tmpResult))
        }
      }
    }

  override suspend fun deleteAll() {
    performSuspending(__database, false, true) {
      executeStatement("DELETE FROM GameProgressEntity", it)
    }
  }

  override suspend fun upsert(entity: GameProgressEntity) {
    performSuspending(__database, false, true) {
      insertGame(this@GameProgressDao_Impl, entity, it)
    }
  }

  /**
   * This when has no else branch, so a new enum constant will not compile until it gets a branch
   * here; statusFromString must get a matching branch by hand.
   */
  private fun statusName(_enumValue: GameProgressEntity.Result): String = when (_enumValue) {
    GameProgressEntity.Result.SUCCESS -> "SUCCESS"
    GameProgressEntity.Result.IN_PROGRESS -> "IN_PROGRESS"
    GameProgressEntity.Result.FAILURE -> "FAILURE"
  }

  /**
   * Any text other than the three names throws, so "success" in lower case fails when a row is
   * read.
   */
  private fun statusFromString(value: String): GameProgressEntity.Result = when (value) {
    "SUCCESS" -> GameProgressEntity.Result.SUCCESS
    "IN_PROGRESS" -> GameProgressEntity.Result.IN_PROGRESS
    "FAILURE" -> GameProgressEntity.Result.FAILURE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
  }

  public companion object {
    public fun emptyList(): List<GameProgressEntity> = kotlin.collections.emptyList()

    /**
     * Runs a statement that returns no rows with a single step, and the finally block closes it
     * even if step throws.
     */
    private fun executeStatement(sql: String, connection: SQLiteConnection): Unit {
      val statement = connection.prepare(sql)
      try {
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * The converter lives on the instance, so the DAO is passed in as thiz.
     */
    private fun queryGame(
      sql: String,
      id: String,
      thiz: GameProgressDao_Impl,
      _connection: SQLiteConnection,
    ): GameProgressEntity? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // SQLite bind indexes start at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are found by name and the lookup throws if one is missing, so the order of
        // columns in SELECT * does not matter.
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfResult: Int = getColumnIndexOrThrow(_stmt, "result")
        val _result: GameProgressEntity?
        if (_stmt.step()) {
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpProgression: Float
          _tmpProgression = _stmt.getDouble(_columnIndexOfProgression).toFloat()
          val _tmpResult: GameProgressEntity.Result?
          if (_stmt.isNull(_columnIndexOfResult)) {
            _tmpResult = null
          } else {
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfResult)
            _tmpResult = thiz.statusFromString(_tmp)
          }
          _result = GameProgressEntity(
              gameId = _tmpGameId,
              progression = _tmpProgression,
              result = _tmpResult,
          )
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryGames(
      sql: String,
      gameIds: Array<String>,
      thiz: GameProgressDao_Impl,
      _connection: SQLiteConnection,
    ): List<GameProgressEntity> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // Values are bound in array order, starting at 1, to match the placeholders, and the count
        // always fits because observeGames built them from the same array.
        for (_item: String in gameIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfResult: Int = getColumnIndexOrThrow(_stmt, "result")
        val _result: MutableList<GameProgressEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: GameProgressEntity
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpProgression: Float
          _tmpProgression = _stmt.getDouble(_columnIndexOfProgression).toFloat()
          val _tmpResult: GameProgressEntity.Result?
          if (_stmt.isNull(_columnIndexOfResult)) {
            _tmpResult = null
          } else {
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfResult)
            _tmpResult = thiz.statusFromString(_tmp)
          }
          _item_1 = GameProgressEntity(
              gameId = _tmpGameId,
              progression = _tmpProgression,
              result = _tmpResult,
          )
          _result.add(_item_1)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun insertGame(
      thiz: GameProgressDao_Impl,
      entity: GameProgressEntity,
      _connection: SQLiteConnection,
    ) {
      thiz.insertionAdapter.insert(_connection, entity)
    }
  }
}
