/*
 * Carries the error code, domain and message of a failed native ad load.
 */
package jalvero.tordeno.ad.exception

data class NativeAdLoadingException(
    val code: Int,
    val type: String,
    val description: String,
) : Exception()
