package app.viewmodel

/**
 * Map-like class used to pass relevant objects to [Factory.create] in order to create
 * a new [ViewModel] instance. You are free to pass any information needed to create your
 * [ViewModel] in the extras.
 */
public abstract class ExtrasMap  {
    /**
     * Key for the [ExtrasMap] elements. Keys are used as unique identifiers.
     */
    public interface ExtrasKey

    /**
     * Returns an element associated with the given [ExtrasKey].
     *
     * @param key [ExtrasKey] (used as a unique identifier)
     * @return the element associated with the given key, or `null` if no element is associated with
     * the given [key].
     */
    public abstract operator fun <T : Any> get(key: ExtrasKey): T?

    internal val data = mutableMapOf<ExtrasKey, Any?>()

    /**
     * Empty [ExtrasMap]
     */
    public object EmptyExtras : ExtrasMap() {
        // Always returns null, whatever has been stored in data.
        override fun <T : Any> get(key: ExtrasKey): T? = null
    }

    /**
     * Compares only stored entries, so any two ExtrasMap instances holding equal entries are
     * equal, whatever their concrete type.
     */
    override fun equals(other: Any?): Boolean =
        (other is ExtrasMap) && (data == other.data)

    /**
     * Derived from data alone, matching equals.
     */
    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "CreationExtras(extras=$data)"

    public companion object
}
