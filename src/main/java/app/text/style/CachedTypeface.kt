/*
 * Snapshots a State's value at creation; isStale turns true once that State, or any parent in the
 * chain, holds a different object.
 */
package app.text.style

import android.graphics.Typeface
import androidx.compose.runtime.State

internal class CachedTypeface(
    private val state: State<Any?>,
    private val parent: CachedTypeface?
) {
    private val value = state.value
    fun getTypeface(): Typeface = value as Typeface

    fun isStale(): Boolean =
        state.value !== value || (parent?.isStale() ?: false)
}
