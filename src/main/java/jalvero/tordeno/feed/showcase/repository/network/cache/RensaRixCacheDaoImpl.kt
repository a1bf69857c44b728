package jalvero.tordeno.feed.showcase.repository.network.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import app.timezone.TimeConverter

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
@Generated("androidx.room.RoomProcessor")
public class RensaRixCacheDaoImpl(
  private val __db: RoomDatabase,
) : RensaRixCacheDao {
  private val __insertionAdapterOfRensaRixCacheEntity: EntityInsertAdapter<RensaRixCacheEntity>

  private val __timestampConverter: TimeConverter = TimeConverter()

  init {
    this.__insertionAdapterOfRensaRixCacheEntity = object : EntityInsertAdapter<RensaRixCacheEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RensaRixCacheEntity` (`id`,`json`,`updated`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RensaRixCacheEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.feedJson)
        val _tmp: Long? = __timestampConverter.convert(entity.updatedAt)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
      }
    }
  }

  public override fun insert(entity: RensaRixCacheEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertionAdapterOfRensaRixCacheEntity.insert(_connection, entity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
