/*
 * Stores the input source in Compose mutable state. The Int property unwraps the value on read and
 * wraps any Int on write, and composables that read it recompose on change.
 */
package input

import androidx.compose.runtime.mutableStateOf
import app.function.EventFilter

internal class InputSourceState(
    initialSource: InputSource,
    private val callback: EventFilter<*, *>,
) : InputSourceProvider {
    private val sourceState = mutableStateOf(initialSource)

    override var source: Int
        get() = sourceState.value.value
        set(value) {
            sourceState.value = InputSource(value)
        }
}
