package app.datastore

import androidx.datastore.core.CorruptionException
import app.filewatch.d_2

/**
 * Handles corrupted data by returning the value produced by [produceNewData].
 */
class ReplaceFileCorruptionHandler(
    private val produceNewData: (CorruptionException) -> Any?
) : d_2 {
    /**
     * Returns whatever produceNewData yields, including null. Anything it throws propagates to the
     * caller.
     */
    override suspend fun a(ex: CorruptionException): Any? {
        return produceNewData.invoke(ex)
    }
}
