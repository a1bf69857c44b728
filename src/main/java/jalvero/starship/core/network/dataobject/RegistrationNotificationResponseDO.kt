/*
 * Holds registration response data under a single data field, with a shared EMPTY value.
 */
package jalvero.starship.core.network.dataobject

data class RegistrationNotificationResponseDO(
  val data: RegistrationNotificationResponseDataDO
) {
  companion object {
    /**
     * Built once; categories are null, not an empty list.
     */
    val EMPTY = RegistrationNotificationResponseDO(
        data = RegistrationNotificationResponseDataDO(
            id = "",
            secret = "",
            categories = null)
    )
  }
}
