package app.postdisk

import app.postitem.PostItemModel
import app.postitem.PostModelAssembler
import com.google.gson.Gson
import jalvero.starship.core.network.dataobject.PostDO
import jalvero.tordeno.card.repository.db.PostDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.threeten.bp.ZonedDateTime
import postdata.PostEntity
import timber.log.Timber

/**
 * The posts kept on disk: network posts are stored as JSON rows of the post database, and read back
 * as post item models, whenever their row changes.
 */
class PostDiskRepository(
    private val postDao: PostDao,
    private val jsonConverter: Gson,
    private val postModelAssembler: PostModelAssembler,
) {

    /**
     * Stores the post under id, replacing an older copy. Null when the id is empty or the write fails.
     */
    fun loadPost(id: String, postDO: PostDO): PostEntity? {
        if (id.isEmpty()) return null
        return try {
            PostEntity(id, postDO.data?.kind.orEmpty(), jsonConverter.toJson(postDO), ZonedDateTime.now())
                .also { postDao.insert(it) }
        } catch (e: Exception) {
            Timber.w(e, "Post $id not stored")
            null
        }
    }

    /**
     * The stored post with this id, assembled again each time its row is written.
     */
    fun postFlow(id: String): Flow<PostItemModel> =
        postDao.findById(id).filterNotNull().map { postModelAssembler.assemblePost(it) }
}
