/*
 * Wraps collections as read-only views; the set is copied first, the map is not.
 */
package app.prefs2

import java.util.Collections

internal fun <T> toUnmodifiableSet(set: Set<T>): Set<T> = Collections.unmodifiableSet(set.toSet())

internal fun <K, V> toUnmodifiableMap(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(map)
