/*
 * Holds remote SNS settings; valid only when the topic list is non-empty and both identifiers
 * non-blank.
 */
package jalvero.tordeno.app.notification.sns

data class SnsRemoteConfigDO(
    val topicArnList: List<String>?,
    val platformApplicationArn: String?,
    val identityPoolId: String?
) {
    fun isValid(): Boolean {
        return !topicArnList.isNullOrEmpty() && !platformApplicationArn.isNullOrBlank() && !identityPoolId.isNullOrBlank()
    }
}
