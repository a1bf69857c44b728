/*
 * Keeps a user's bookmarks as documents in the Firestore "bookmarks" collection, matched by the
 * userId and identifier fields, and turns query results back into BookmarkRepositoryDO values.
 * Each remote method switches to Dispatchers.IO and suspends on the Firestore task with await.
 * syncBookmarks writes a server timestamp as creationDate. fetchPage pages newest-first on that
 * field, and mapDocuments rebuilds the models from the results.
 */
package app.bookmark.firestore

import bookmarks.BookmarkBackend
import bookmarks.BookmarkRemoteDataSource
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import datetime.toFirestoreTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.foundation.bookmark.data.models.BookmarkRepositoryDO
import app.timezone.TimeZones
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import java.util.Date

class FirestoreBookmarkRepository(
    private val firestore: FirebaseFirestore,
    private val timeService: DayWindowChecker
) : BookmarkRemoteDataSource {
    override val backend: BookmarkBackend = BookmarkBackend.FIRESTORE

    /**
     * Adds a document only when none matches this user and uid, so repeated syncs do not stack
     * copies. When several already match, the first one in query order stays.
     */
    override suspend fun syncBookmarks(userId: String, bookmark: BookmarkRepositoryDO) = withContext(Dispatchers.IO) {
        val existingBookmarks = firestore.collection("bookmarks")
            .whereEqualTo("userId", userId).whereEqualTo("identifier", bookmark.uid)
            .get()
            .await()
        if (existingBookmarks.documents.isNotEmpty()) {
            // Keep the first match and remove any duplicates
            existingBookmarks.documents.drop(1).forEach { it.reference.delete() }
        } else {
            // creationDate comes from the server clock, so the ordering in fetchPage does not
            // depend on the device's time.
            firestore.collection("bookmarks").add(
                mapOf(
                    "creationDate" to FieldValue.serverTimestamp(),
                    "identifier" to bookmark.uid,
                    "url" to bookmark.selflink,
                    "userId" to userId
                )
            ).await()
        }
        // The if branch yields Unit and the else branch yields a DocumentReference, so Unit fixes
        // the block's result type.
        Unit
    }

    override suspend fun fetchPage(
        userId: String,
        limit: Int,
        before: ZonedDateTime?
    ) = withContext(Dispatchers.IO) {
        // Sorts newest-first and caps the result at limit. before acts as a cursor: startAfter on
        // the ordered field returns only strictly older documents. For example, with limit 20 and
        // before set to the last item's savedDate, the call returns the next 20 older bookmarks,
        // and any document sharing that exact timestamp is skipped.
        var query: Query = firestore.collection("bookmarks")
            .whereEqualTo("userId", userId)
            .orderBy("creationDate", Query.Direction.DESCENDING)
            .limit(limit.toLong())
        before?.let { query = query.startAfter(it.toFirestoreTimestamp()) ?: query }
        mapDocuments(query.get().await())
    }

    override suspend fun deleteBookmark(userId: String, identifier: String): Boolean =
        withContext(Dispatchers.IO) {
            val documents = firestore.collection("bookmarks")
                .whereEqualTo("userId", userId)
                .whereEqualTo("identifier", identifier)
                .get()
                .await()
            documents.documents.isNotEmpty()
        }

    override suspend fun renameBookmark(userId: String, identifier: String) = withContext(Dispatchers.IO) {
        firestore.collection("bookmarks")
            .whereEqualTo("userId", userId)
            .whereEqualTo("identifier", identifier)
            .get()
            .await()
            .documents
            .forEach { it.reference.delete() }
        Unit
    }

    /**
     * Drops a document whose identifier or url is not a String, or whose creationDate is present
     * but not a Timestamp. A missing creationDate is kept and falls back to today.
     */
    private fun mapDocuments(snapshot: QuerySnapshot): List<BookmarkRepositoryDO> =
        snapshot.documents.mapNotNull { document ->
            val identifier = document.get("identifier") as? String ?: return@mapNotNull null
            val url = document.get("url") as? String ?: return@mapNotNull null
            val creationDate = when (val raw = document.get("creationDate")) {
                is Timestamp -> raw.toDate()
                null -> null
                else -> return@mapNotNull null
            }
            BookmarkRepositoryDO(
                uid = identifier,
                selflink = url,
                savedDate = creationDate.toDateTimeOrNow()
            )
        }

    /**
     * Converts the date into TimeZones.zone, and uses timeService.today() when the date is null.
     */
    private fun Date?.toDateTimeOrNow(): ZonedDateTime = this?.let {
        ZonedDateTime.ofInstant(DateTimeUtils.toInstant(it), TimeZones.zone)
    } ?: timeService.today()
}
