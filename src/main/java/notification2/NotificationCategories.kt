/*
 * Module model that wraps a list of notification categories and provides a shared empty instance.
 */
package notification2

import app.module.ModuleModel

data class NotificationCategories(val categories: List<NotificationCategory>) : ModuleModel() {
    companion object {
        val EMPTY = NotificationCategories(emptyList())
    }
}
