/*
 * Notification center navigation target whose JSON "id" field fills categoryId.
 */
package jalvero.tordeno.base.deeplink

data class NotificationCenterCategoryNavigationDO(@com.google.gson.annotations.SerializedName("id") val categoryId: String) : NavigationDO
