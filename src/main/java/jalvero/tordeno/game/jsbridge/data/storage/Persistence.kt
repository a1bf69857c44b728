/*
 * Get and set are operators, so callers write storage[key] and storage[key] = value.
 */
package jalvero.tordeno.game.jsbridge.data.storage

internal interface Persistence {
  public operator fun set(key: String, value: String)
  public operator fun get(key: String): String?
  public fun remove(key: String)
  public fun clear()
}
