package app.state

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.write
import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Helper class that keeps a simple key/value state and exports it as a [Bundle].
 *
 * @param initialState initial state.
 */
internal class SavedStateHolder(initialState: Map<String, Any?> = emptyMap()) {

    /** Underlying simple state. */
    private val state = initialState.toMutableMap()

    /** Providers whose values are written into the state before saving it. */
    private val providers = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()

    /** Output flows. These values are updated whenever the underlying value is set. */
    private val outputs = mutableMapOf<String, MutableStateFlow<Any?>>()

    /** Input flows. Their non-null values take precedence over the simple state in [get]. */
    private val liveData = mutableMapOf<String, MutableStateFlow<Any?>>()

    /** Provider that exports the current state as a [Bundle]. */
    val savedStateProvider: SavedStateRegistry.SavedStateProvider

    /** Collects the current values and builds the [Bundle]. */
    private fun buildBundle(): Bundle {
        // Update values from the input flows.
        for ((key, provider) in liveData.toMap().entries) {
            set(key, provider.value)
        }
        // Update values from the providers.
        for ((key, provider) in providers.toMap().entries) {
            set(key, provider.saveState())
        }

        // Input flows and providers were copied into state just above, so their values win over
        // older entries; null values are exported too.
        val bundle = bundleOf(*state.entries.map { (key, value) -> key to value }.toTypedArray())
        bundle.write { }
        return bundle
    }

    /**
     * Returns a single immutable value or null.
     *
     * If an input flow holds a non-null value for the [key], that value is returned.
     */
    operator fun get(key: String): Any? {
        return try {
            val value = liveData[key]?.value
            // A null held by an input flow counts as absent, so the stored state value is returned
            // instead.
            if (value != null) {
                value
            } else {
                state[key]
            }
        } catch (e: ClassCastException) {
            // Catch ClassCastException and remove value from the state
            remove(key)
            // The key is dropped from state and from both flow maps, so later reads of it return
            // null.
            null
        }
    }

    /**
     * Sets/updates a single immutable [value] associated with the [key] in the state.
     * The output and input flows of the [key], if any, are updated as well.
     */
    operator fun set(key: String, value: Any?) {
        // State is written before the flows are mirrored; buildBundle relies on this, and its set
        // calls also push each value back into its input flow.
        state[key] = value
        outputs[key]?.let { it.value = value }
        liveData[key]?.let { it.value = value }
    }

    /** Removes a value with the [key] from the state. */
    fun remove(key: String): Any? {
        // The flows under the key are dropped as well and receive no further updates.
        val removed = state.remove(key)
        outputs.remove(key)
        liveData.remove(key)
        return removed
    }

    init {
        // Each call of the provider rebuilds the bundle from the current values.
        savedStateProvider = SavedStateRegistry.SavedStateProvider { buildBundle() }
    }
}
