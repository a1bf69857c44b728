package flashnewsui

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import app.article.FeedMessageModel
import app.date.DateDisplayFactory
import app.feed.viewmodel.FeedItemComponent

/**
 * What the flash news sheet shows: the header, title and content of one message, and its date (the
 * update date when the message was updated, else its publication date). The feed's view model
 * factory gives an empty one; forMessage gives one for a message.
 */
class LannedexViewModel(
    val header: AnnotatedString = AnnotatedString(""),
    val title: AnnotatedString = AnnotatedString(""),
    val content: AnnotatedString = AnnotatedString(""),
    val date: String = "",
) : ViewModel(), FeedItemComponent {

    fun forMessage(dateDisplayFactory: DateDisplayFactory, messageModel: FeedMessageModel): LannedexViewModel {
        val dates = dateDisplayFactory.create(messageModel.published, messageModel.modified)
        return LannedexViewModel(
            header = messageModel.header?.text?.annotatedString ?: AnnotatedString(""),
            title = messageModel.title?.text?.annotatedString ?: AnnotatedString(""),
            content = messageModel.content?.text?.annotatedString ?: AnnotatedString(""),
            date = dates.update().ifEmpty { dates.publication() }.toString(),
        )
    }
}
