package collections

import androidx.collection.MutableScatterSet

// Falls back to a new empty set when none is given
fun <T> MutableScatterSet<T>?.orNew(): MutableScatterSet<T> = this ?: MutableScatterSet()
/**
 * These are named aliases over isNotEmpty and clear, with no added behavior.
 */
fun <T> MutableScatterSet<T>.hasAny(): Boolean = isNotEmpty()
fun <T> MutableScatterSet<T>.clearAll() = clear()
