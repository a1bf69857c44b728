/*
 * Holds a post's header data; the nullable dark style and read-time override win over the defaults
 * only in dark theme, through the resolve extensions.
 */
package app.post

import app.article.BookmarkModel
import app.style.StyleModel
import app.module.ModuleModel
import app.sharing.SharingModel

class PostHeaderModel(
        val postUid: String,
        val sharingModel: SharingModel,
        val style: StyleModel,
        val darkStyle: StyleModel?,
        val readTime: Int,
        val readTimeOverride: Int?,
        val bookmark: BookmarkModel?,
) : ModuleModel()
