package notification

import android.app.NotificationManager
import androidx.annotation.StringRes
import ca.brideria.android.lapressemobile.R

/**
 * The app's notification channels: the id the system knows each by, the name and description the
 * system settings show, and the importance it is created with. COMMON and BREAKING_NEWS are two
 * forms of one channel (one id): the app creates one or the other.
 */
enum class NotificationChannel(
    val channelId: String,
    @StringRes val channelName: Int,
    @StringRes val description: Int?,
    val importance: Int
) {
    COMMON(
        "commonChannel",
        R.string.notification_channel_common_name,
        R.string.notification_channel_common_description,
        NotificationManager.IMPORTANCE_HIGH
    ),
    PERSONALIZED(
        "personalized",
        R.string.notification_channel_personalized_name,
        R.string.notification_channel_personalized_description,
        NotificationManager.IMPORTANCE_HIGH
    ),
    BREAKING_NEWS(
        "commonChannel",
        R.string.notification_channel_breaking_news_name,
        null,
        NotificationManager.IMPORTANCE_HIGH
    )
}
