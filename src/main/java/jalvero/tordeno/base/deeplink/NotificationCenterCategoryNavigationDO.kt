package jalvero.tordeno.base.deeplink

/**
 * Chosen for location "notifications"; its "id" parameter becomes categoryId.
 */
data class NotificationCenterCategoryNavigationDO(@sn.c_2("id") val categoryId: String) : NavigationDO
