package jalvero.tordeno.base.service

import android.app.Activity

/**
 * Interface for a provider of Remote Config values.
 */
interface RemoteConfigSource {
    fun fetchAndActivate(activity: Activity)

    suspend fun fetchAndActivateAsync(activity: Activity): Boolean

    /**
     * The typed getters read one value by key; getString returns it as a string.
     */
    fun getBoolean(key: String): Boolean

    fun getDouble(key: String): Double

    fun getLong(key: String): Long

    fun getString(key: String): String

    fun getAll(): Map<String, String>
}
