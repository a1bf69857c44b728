/*
 * Wraps an IntentSenderRequest in a fixed-action Intent so the request can travel through the
 * Activity Result launch path. The returned result code and data come back unchanged as an
 * ActivityResult.
 */
package app.activity.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ActivityResultContract] that takes an intent sender request as input and wraps the
 * returned result code and data.
 */
public class IntentSenderRequestContract :
    ActivityResultContract<IntentSenderRequest, ActivityResult>() {

    override fun createIntent(context: Context, input: IntentSenderRequest): Intent =
        createIntentSenderRequest(context, input)

    /**
     * The request is carried as an extra under a fixed key. Whatever handles this action must read
     * it back with that same key.
     */
    internal inline fun createIntentSenderRequest(context: Context, input: IntentSenderRequest): Intent =
        Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    public companion object
}
