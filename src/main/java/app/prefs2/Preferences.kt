package app.prefs2

/**
 * A class that accesses the entries in some [Preferences] collection.
 */
abstract class Preferences {
    /**
     * Gets the value associated with the given preference key.
     */
    abstract operator fun get(key: Key): Any?

    /**
     * Returns `true` if this collection contains the given key, `false` otherwise.
     */
    abstract operator fun contains(key: Key): Boolean

    /**
     * Returns a map from keys to values of this preferences collection.
     */
    abstract fun asMap(): Map<Key, Any>

    /**
     * Creates a [MutablePreferences] from this [Preferences] object.
     */
    fun toMutablePreferences(): MutablePreferences = MutablePreferences(
        preferencesMap = asMap().toMutableMap(),
        frozen = false
    )

    /**
     * Creates an immutable version of this [Preferences] object.
     */
    fun toImmutablePreferences(): Preferences = MutablePreferences(
        preferencesMap = asMap().toMutableMap(),
        frozen = true
    )

    /**
     * Represents a singular key into a preferences collection.
     */
    class Key(val name: String) {
        // Keys match by name only, so two Key instances with the same name address the same
        // entry.
        override fun equals(other: Any?) = (other is Key) && name == other.name

        // Hashes the name alone, matching equals so keys work in hash maps.
        override fun hashCode() = name.hashCode()

        override fun toString() = name
    }

    /**
     * Base type of the entries passed to [preferencesOf].
     */
    abstract class PreferencePair
}

/**
 * Creates an empty [Preferences] object. This preferences object is immutable.
 */
fun emptyPreferences(): Preferences = MutablePreferences(
    frozen = true
)

/**
 * Creates a [MutablePreferences] object, using some [pairs].
 */
fun preferencesOf(vararg pairs: Preferences.PreferencePair): MutablePreferences =
    MutablePreferences(frozen = false).apply {
        // The result is left unfrozen, so the caller may keep adding or removing entries.
        putPairs(*pairs)
    }
