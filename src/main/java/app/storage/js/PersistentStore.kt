package app.storage.js

/**
 * The key-value storage behind the JavaScript localStorage bridge.
 */
interface PersistentStore {
    fun clear()

    /** Null for a key with no stored value. */
    operator fun get(key: String): String?

    fun remove(key: String)

    operator fun set(key: String, s: String?)
}
