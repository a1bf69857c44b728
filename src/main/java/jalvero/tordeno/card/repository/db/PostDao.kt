/*
 * Room queries for stored posts: inserts replace any conflicting row, a post is read by id once or
 * as a Flow, and old posts are purged by creation date.
 */
package jalvero.tordeno.card.repository.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime
import postdata.PostEntity

@Dao
abstract class PostDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: PostEntity)

    /**
     * The Flow emits again when the table changes and carries null while no row has this id.
     */
    @Query("SELECT * FROM postEntity WHERE postEntity.id = ?")
    abstract fun findById(id: String): Flow<PostEntity?>

    @Query("SELECT * FROM postEntity WHERE postEntity.id = ?")
    abstract fun getById(id: String): PostEntity?

    @Query("DELETE FROM postEntity WHERE createdDate <= ?")
    abstract fun deleteBefore(thresholdDate: ZonedDateTime)
}
