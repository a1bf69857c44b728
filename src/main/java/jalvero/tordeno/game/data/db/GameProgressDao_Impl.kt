package jalvero.tordeno.game.data.db

import sqlutil.b_2
import sqlutil.d_2
import app.game.GameProgressEntity
import u9.f_2
import u9.u_2
import app.db.k_2
import app.io.a_2
import app.io.i_2
import app.io.m_2

/**
 * The result column holds the text from statusName and is read back through statusFromString, so
 * the two mappings must stay in step.
 */
public class GameProgressDao_Impl(__db: u_2) : GameProgressDao() {
  private val __database: u_2 = __db

  override fun observeGame(id: String): tw.f_2<GameProgressEntity?> {
    // LIMIT 1 means at most one entity is emitted; the value is null when no row has this gameId.
    val sql: String = "SELECT * FROM GameProgressEntity WHERE gameId = ? LIMIT 1"
    return k_2.a(__database, false, arrayOf("GameProgressEntity"), { connection: b_2 -> queryGame(sql,
        id, this@GameProgressDao_Impl, connection) })
  }

  override fun observeGames(ids: Array<String>): tw.f_2<List<GameProgressEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM GameProgressEntity WHERE gameId IN (")
    val _inputSize: Int = ids.size
    // queryGames binds every id in order from index 1, so the IN list must be built for exactly
    // ids.size values.
    m_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val build = _stringBuilder.toString()
    return k_2.a(__database, false, arrayOf("GameProgressEntity"), { connection: b_2 -> queryGames(
        build, ids, this@GameProgressDao_Impl, connection) })
  }

  private val insertionAdapter: f_2<GameProgressEntity> = object : f_2<GameProgressEntity>() {
      // A row that conflicts on a unique key is replaced instead of making the insert fail, which
      // is what lets upsert overwrite.
      override fun b(): String = "INSERT OR REPLACE INTO `GameProgressEntity` (`gameId`,`progression`,`result`) VALUES (?,?,?)"

      override fun a(statement: d_2, entity: GameProgressEntity) {
        statement.N(1, entity.gameId)
        // The Float is widened to Double for storage; the readers narrow it back with toFloat, so
        // the stored value round-trips unchanged.
        statement.g(2, entity.progression.toDouble())
        val _tmpResult: GameProgressEntity.Result? = entity.result
        // A null result gets its own branch instead of a name, and readers turn a null column back
        // into a null result.
        if (_tmpResult == null) {
          statement.p(3)
        } else {
          statement.N(3, statusName(_tmpResult))
        }
      }
    }

  override suspend fun deleteAll() {
    a_2.d(__database, false, true) {
      executeStatement("DELETE FROM GameProgressEntity", it)
    }
  }

  override suspend fun upsert(entity: GameProgressEntity) {
    a_2.d(__database, false, true) {
      insertGame(this@GameProgressDao_Impl, entity, it)
    }
  }

  /**
   * The stored text is fixed here rather than taken from the enum, so renaming a constant keeps
   * old rows readable as long as this string stays the same.
   */
  private fun statusName(_enumValue: GameProgressEntity.Result): String = when (_enumValue) {
    GameProgressEntity.Result.SUCCESS -> "SUCCESS"
    GameProgressEntity.Result.IN_PROGRESS -> "IN_PROGRESS"
    GameProgressEntity.Result.FAILURE -> "FAILURE"
  }

  /**
   * Any text other than these three throws and fails the whole read, not just that row, so
   * statusName and this mapping must change together.
   */
  private fun statusFromString(value: String): GameProgressEntity.Result = when (value) {
    "SUCCESS" -> GameProgressEntity.Result.SUCCESS
    "IN_PROGRESS" -> GameProgressEntity.Result.IN_PROGRESS
    "FAILURE" -> GameProgressEntity.Result.FAILURE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
  }

  public companion object {
    public fun emptyList(): List<GameProgressEntity> = kotlin.collections.emptyList()

    private fun executeStatement(sql: String, connection: b_2): Unit {
      val statement = connection.F1(sql)
      try {
        statement.z1()
      } finally {
        statement.close()
      }
    }

    private fun queryGame(
      sql: String,
      id: String,
      thiz: GameProgressDao_Impl,
      _connection: b_2,
    ): GameProgressEntity? {
      // The statement is closed in finally, even when binding or an unknown result value throws.
      val _stmt: d_2 = _connection.F1(sql)
      try {
        var _argIndex: Int = 1
        _stmt.N(_argIndex, id)
        val _columnIndexOfGameId: Int = i_2.c(_stmt, "gameId")
        val _columnIndexOfProgression: Int = i_2.c(_stmt, "progression")
        val _columnIndexOfResult: Int = i_2.c(_stmt, "result")
        val _result: GameProgressEntity?
        if (_stmt.z1()) {
          val _tmpGameId: String
          _tmpGameId = _stmt.n1(_columnIndexOfGameId)
          val _tmpProgression: Float
          _tmpProgression = _stmt.getDouble(_columnIndexOfProgression).toFloat()
          val _tmpResult: GameProgressEntity.Result?
          if (_stmt.isNull(_columnIndexOfResult)) {
            _tmpResult = null
          } else {
            val _tmp: String
            _tmp = _stmt.n1(_columnIndexOfResult)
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
      _connection: b_2,
    ): List<GameProgressEntity> {
      val _stmt: d_2 = _connection.F1(sql)
      try {
        var _argIndex: Int = 1
        // Parameter indices start at 1 and follow the order of gameIds.
        for (_item: String in gameIds) {
          _stmt.N(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfGameId: Int = i_2.c(_stmt, "gameId")
        val _columnIndexOfProgression: Int = i_2.c(_stmt, "progression")
        val _columnIndexOfResult: Int = i_2.c(_stmt, "result")
        val _result: MutableList<GameProgressEntity> = mutableListOf()
        while (_stmt.z1()) {
          val _item_1: GameProgressEntity
          val _tmpGameId: String
          _tmpGameId = _stmt.n1(_columnIndexOfGameId)
          val _tmpProgression: Float
          _tmpProgression = _stmt.getDouble(_columnIndexOfProgression).toFloat()
          val _tmpResult: GameProgressEntity.Result?
          if (_stmt.isNull(_columnIndexOfResult)) {
            _tmpResult = null
          } else {
            val _tmp: String
            _tmp = _stmt.n1(_columnIndexOfResult)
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
      _connection: b_2,
    ) {
      thiz.insertionAdapter.c(_connection, entity)
    }
  }
}
