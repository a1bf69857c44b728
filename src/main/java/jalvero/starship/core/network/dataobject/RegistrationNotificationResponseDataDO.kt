/*
 * Registration id and secret, plus notification categories that default to null.
 */
package jalvero.starship.core.network.dataobject

data class RegistrationNotificationResponseDataDO(
    val id: String,
    val secret: String,
    val categories: List<NotificationCategoryDO>? = null
)
