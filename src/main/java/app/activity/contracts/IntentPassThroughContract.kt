package app.activity.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that launches the incoming [Intent] as it is and wraps the
 * returned result code and data.
 */
public class IntentPassThroughContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return createPassThroughIntent(context, input)
    }

    /**
     * The input intent is returned as is, so the caller's extras and flags reach the launched
     * activity unchanged.
     */
    internal fun createPassThroughIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

    public companion object
}
