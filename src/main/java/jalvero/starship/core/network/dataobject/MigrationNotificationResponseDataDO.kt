/*
 * Holds an id and a secret, with categories defaulting to null.
 */
package jalvero.starship.core.network.dataobject

data class MigrationNotificationResponseDataDO(
    val id: String,
    val secret: String,
    val categories: List<NotificationCategoryDO>? = null
)
