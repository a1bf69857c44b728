/*
 * Wraps an Int used as the packed state word in PackedIds.
 */
package runtime

@JvmInline
internal value class IdSet(val value: Int)
