// Stand-in for co.optable.android_sdk.OptableSDK (Optable ad-targeting SDK, not served on Maven
// Central). Plain stand-in: no identifier leaves the device, and identify says so in its response.
package co.optable.android_sdk

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.security.MessageDigest
import java.util.Locale

class OptableSDK(
    context: Context,
    private val host: String,
    private val app: String,
    insecure: Boolean = false,
    useragent: String? = null,
    skipAdvertisingIdDetection: Boolean = false,
) {
    enum class Status { SUCCESS, ERROR }

    class Response(val status: Status, val data: Any?, val message: String?)

    fun identify(ids: List<String?>): LiveData<Response> {
        val sent = ids.filterNotNull()
        return MutableLiveData(Response(Status.ERROR, null, "identify($sent) not sent: no Optable service in this build ($host/$app)"))
    }

    fun tryIdentifyFromURI(uri: Uri) {
        Log.i("OptableSDK", "no Optable service in this build: $uri not used")
    }

    /** The targeting keys of the last targeting call; this stand-in makes none, so there are none. */
    fun targetingFromCache(): HashMap<String, List<String>>? = null

    fun targetingClearCache() {
        Log.i("OptableSDK", "no Optable service in this build: no targeting cached")
    }

    companion object {
        /** An e-mail as an email-based id: "e:" and the SHA-256 of the trimmed, lower-case address. */
        @JvmStatic
        fun eid(email: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(email.trim().lowercase(Locale.ROOT).toByteArray())
            return "e:" + digest.joinToString("") { "%02x".format(it) }
        }
    }
}
