/*
 * Groups four required strings and three nullable fields, including a nullable subscription list,
 * into one immutable value object.
 */
package jalvero.starship.core.network.dataobject

data class MigrationRequestBody(
    val platform: String,
    val pushToken: String,
    val deviceInstanceId: String,
    val release: String,
    val arn: String?,
    val legacyBnARNSubscription: String?,
    val subscriptions: List<String>?
)
