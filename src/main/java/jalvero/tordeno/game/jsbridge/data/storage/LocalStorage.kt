package jalvero.tordeno.game.jsbridge.data.storage

/**
 * Key/value storage shaped like the Web Storage API.
 */
internal interface LocalStorage {
  fun clear()

  fun getItem(key: String): String?

  fun removeItem(key: String)

  /**
   * The implementation here treats a null value as removing the key.
   */
  fun setItem(key: String, value: String?)
}
