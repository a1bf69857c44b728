package app.activity.contracts

import android.content.Context
import android.content.Intent

/**
 * Base class for an Activity Result contract. A contract has an input type (`I`) and an
 * output result type (`O`); it builds an [Intent] for the call from the input and turns
 * the returned result code and data into an output result.
 *
 * @param I Type of the input required for this contract.
 * @param O Generated output type of this contract.
 */
public abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be used to start an Activity for result as configured by the
     * given [input].
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * If you can synchronously provide a result for this contract without launching an
     * external Activity for result, you can do so here. Returns null by default.
     */
    public open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? {
        // Null means the caller must launch the intent from createIntent. The wrapper lets a
        // result whose value is null still count as a synchronous result.
        return null
    }

    /**
     * Convert the result code and data returned by the launched activity to the desired output.
     *
     * @param resultCode The integer result code returned by the child activity
     * through its setResult().
     * @param intent An Intent, which can return result data to the caller; may be null.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Holds a result that is available synchronously, without launching an activity.
     */
    public class SynchronousResult<T>(public val value: T)
}
