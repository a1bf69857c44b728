package app.activity.contracts

import android.content.Context
import android.content.Intent
import i.a_2
import i.h_2

/**
 * An [ActivityResultContract] that takes an intent sender request as input and wraps the
 * returned result code and data.
 */
public class IntentSenderRequestContract :
    ActivityResultContract<h_2, a_2>() {

    override fun createIntent(context: Context, input: h_2): Intent =
        createIntentSenderRequest(context, input)

    /**
     * The request is carried as an extra under these fixed action and key strings, so any code
     * reading this intent must use the same strings.
     */
    internal inline fun createIntentSenderRequest(context: Context, input: h_2): Intent =
        Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)

    /**
     * The result code is wrapped without checking it, so a cancelled launch still produces a
     * value.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): a_2 =
        a_2(resultCode, intent)

    public companion object
}
