package content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a link that opens content came from: a widget, a plain link, a newsletter, a notification
 * (with its type when the push carried one), targeting, an ad or a house ad.
 */
sealed class ContentContext : Parcelable {

    @Parcelize
    object WidgetContext : ContentContext()

    @Parcelize
    object LinkContext : ContentContext()

    @Parcelize
    object NewsletterContext : ContentContext()

    @Parcelize
    object TargetingContext : ContentContext()

    @Parcelize
    data class NotificationContext(val notificationType: String?) : ContentContext()

    @Parcelize
    object AdContext : ContentContext()

    @Parcelize
    object BrivelinContext : ContentContext()
}
