/*
 * Maps network notification payloads to category models. toCategories extracts the category list,
 * logging a warning and falling back to an empty list when the data is missing. buildCategories
 * then converts each category's topics through the assembler.
 */
package notification2

import logging.Logger
import jalvero.starship.core.network.dataobject.NotificationCategoryDO
import jalvero.starship.core.network.dataobject.NotificationPayloadDO

class NotificationCategoriesMapper(private val notificationTopicsAssembler: NotificationTopicsAssembler) {

  fun buildCategories(
          categoriesDO: List<NotificationCategoryDO>,
          shouldContainLocalBrazeTopic: Boolean = false
  ): List<NotificationCategory> {
    return categoriesDO.map { notificationCategoryDO: NotificationCategoryDO ->
      val topics = notificationCategoryDO.topics
          .map(notificationTopicsAssembler::toTopic)
          .toMutableList()

      var localBrazeSubscribeTopic = topics.find { it.id == "personalized" }

      // With the default false, topics [a, personalized] become [a], but
      // localBrazeNotificationTopic still holds personalized.
      if (localBrazeSubscribeTopic != null && !shouldContainLocalBrazeTopic){
        topics.remove(localBrazeSubscribeTopic)
      }

      NotificationCategory(
              id = notificationCategoryDO.id,
              name = notificationCategoryDO.name,
              description = notificationCategoryDO.description,
              topics = topics,
              localBrazeNotificationTopic = localBrazeSubscribeTopic
      )
    }
  }

  fun toCategories(moduleDO: NotificationPayloadDO): NotificationCategories {
    val categoriesDO = moduleDO.data?.categories ?: run {
      Logger.warning("Categories null after fetching all topics")
      emptyList()
    }
    // Relies on the default flag, so the personalized topic is never kept in topics on this path.
    return NotificationCategories(buildCategories(categoriesDO))
  }

  companion object
}
