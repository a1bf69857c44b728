package app.concurrent

import android.content.Context
import android.net.Uri
import com.facebook.FacebookSdk
import org.json.JSONObject

/**
 * Uri checks and the data processing restriction read by the staging upload and the ANR reporter.
 */
object FeedStateHelper {

    private const val DATA_PROCESSING_OPTIONS_PREFERENCES = "com.facebook.sdk.DataProcessingOptions"
    private const val DATA_PROCESSING_OPTIONS = "data_processing_options"

    @JvmStatic
    fun isFileUri(uri: Uri?): Boolean = uri != null && "file".equals(uri.scheme, ignoreCase = true)

    @JvmStatic
    fun isContentUri(uri: Uri?): Boolean = uri != null && "content".equals(uri.scheme, ignoreCase = true)

    /**
     * True when the stored data processing options hold "LDU" (limited data use).
     */
    @JvmStatic
    fun isReportingRestricted(): Boolean {
        val options = FacebookSdk.getApplicationContext()
            .getSharedPreferences(DATA_PROCESSING_OPTIONS_PREFERENCES, Context.MODE_PRIVATE)
            .getString(DATA_PROCESSING_OPTIONS, null) ?: return false
        return try {
            val array = JSONObject(options).optJSONArray(DATA_PROCESSING_OPTIONS) ?: return false
            (0 until array.length()).any { array.optString(it).equals("LDU", ignoreCase = true) }
        } catch (e: Exception) {
            false
        }
    }
}
