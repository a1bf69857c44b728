/*
 * Holds a post's publication and modification times, its read time, and its light and dark styles
 * for display.
 */
package app.post

import app.style.StyleModel
import app.module.ModuleModel
import org.threeten.bp.ZonedDateTime

class PublicationDatesModel (
    val uid: String,
    val published: ZonedDateTime,
    val modified: ZonedDateTime,
    val readTime: Int,
    val style: StyleModel,
    val darkStyle: StyleModel?,
) : ModuleModel()
