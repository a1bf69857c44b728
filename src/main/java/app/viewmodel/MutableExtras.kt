package app.viewmodel

/**
 * Unlike EmptyExtras, entries here can be added or replaced after construction through set. A key
 * stored with null reads back as null, the same as a missing key.
 */
public class MutableExtras : ExtrasMap {

    /**
     * Creates a new instance of [MutableExtras] and initializes it by some initial values.
     * The subsequent updates could be made by [set]
     *
     * @param initialExtras initial values to store in this map.
     */
    public constructor(initialExtras: Map<ExtrasKey, Any?>) : super() {
        // Copies the entries into this map's own data, so later set calls never write into
        // initialExtras.
        data.putAll(initialExtras)
    }

    /**
     * Creates a new instance of [MutableExtras] holding the values of [initialExtras],
     * empty by default.
     */
    @JvmOverloads
    public constructor(initialExtras: ExtrasMap = ExtrasMap.EmptyExtras) : this(initialExtras.data) {
    }
    /**
     * Returns an element associated with the given [ExtrasKey].
     *
     * @param key [ExtrasKey] (used as a unique identifier)
     * @return the element associated with the given key, or `null` if no element is associated with
     * the given [key].
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <T : Any> get(key: ExtrasKey): T? = data[key] as? T?

    /**
     * Sets value for the given [key]
     */
    public operator fun <T> set(key: ExtrasKey, t: T) { this.data[key] = t }
}
