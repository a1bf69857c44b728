package app.article

import app.textobject.TextObjectModel
import uh0.t_2

/**
 * Title, content and header may each be null; only id and dates are required.
 */
data class FeedMessageModel(
    val id: String,
    val published: t_2,
    val modified: t_2,
    val title: TextObjectModel?,
    val content: TextObjectModel?,
    val header: TextObjectModel?,
    val persistent: Boolean,
)
