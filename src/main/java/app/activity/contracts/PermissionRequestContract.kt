/*
 * Asks for a single permission. If it is already granted, the contract answers true at once with
 * no launch. Otherwise it builds a request intent for that one permission and reads the grant
 * results that come back.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

public class PermissionRequestContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return createPermissionIntent(context, input)
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? {
        return checkPermissionGranted(context, input)
    }

    @Suppress("NOTHING_TO_INLINE")
    internal inline fun createPermissionIntent(context: Context, input: String) =
        PermissionRequest.createRequestIntent(arrayOf(input))

    /**
     * Returning null rather than SynchronousResult(false) for a missing permission is what lets
     * the caller go on and launch the request.
     */
    @Suppress("NOTHING_TO_INLINE")
    internal inline fun checkPermissionGranted(context: Context, input: String) =
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else {
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled request or absent data counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return false
        // Only one permission is requested, so any() is true exactly when that permission was
        // granted.
        return grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}
