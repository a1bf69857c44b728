/*
 * Wraps one MigrationNotificationResponseDataDO as data, with a private EMPTY instance in its
 * companion.
 */
package jalvero.starship.core.network.dataobject

data class MigrationNotificationResponseDO(val data: MigrationNotificationResponseDataDO) {
    companion object {
        private val EMPTY = MigrationNotificationResponseDO(
            MigrationNotificationResponseDataDO("", "")
        )
    }
}
