/*
 * Turns a user action module's styles and bookmark data into a PostHeaderModel for one post.
 * Background colors are parsed from the styles unless they are missing or transparent, and fixed
 * defaults are used in those cases. Day and night text styles come from StyleMapper, each with its
 * own default text color. The bookmark comes from BookmarkAssembler, or is built from the post's
 * uid and self link.
 */
package app.post

import app.article.BookmarkModel
import app.bookmark.BookmarkAssembler
import app.imageloading.parseHexColor
import app.sharing.SharingModel
import app.style.StyleMapper
import app.style.StyleModel
import javax.inject.Inject
import javax.inject.Singleton
import jalvero.starship.core.network.dataobject.BookmarkDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.UserActionModuleDO

@Singleton
class PostModelMapper @Inject constructor(
    private val styleModelAssembler: StyleMapper,
    private val bookmarkModelAssembler: BookmarkAssembler
) {

    fun buildModel(moduleDO: UserActionModuleDO, postUid: String, postSelfLink: String, sharingModel: SharingModel, bookmarkDO: BookmarkDO?): PostHeaderModel {
        val backgroundColor = moduleDO.styles?.backgroundColor
        val darkBackgroundColor = moduleDO.styles?.darkBackgroundColor

        // Example: a null styles object or the value #FFFFFF00 yields DEFAULT_BACKGROUND, and any
        // other string goes to parseHexColor. The match is exact, so a lower-case form of that
        // value is parsed rather than treated as transparent.
        val backgroundColorFromStyle = backgroundColor?.takeIf { it != TRANSPARENT_COLOR }?.let { parseHexColor(it) } ?: DEFAULT_BACKGROUND
        val darkBackgroundColorFromStyle = darkBackgroundColor?.takeIf { it != TRANSPARENT_COLOR }?.let { parseHexColor(it) } ?: DEFAULT_DARK_BACKGROUND

        // A non-transparent background is applied separately, so it is dropped from the style passed on
        val dayDefaultStyleModel =
            styleModelAssembler.assembleWith(moduleDO.styles?.copy(backgroundColor = null)
                .takeIf { backgroundColor != TRANSPARENT_COLOR } ?: moduleDO.styles,
                StyleModel(color = DEFAULT_DAY_ACTION_TEXT_COLOR), darkMode = false)

        // Same rule as the day style, but keyed on darkBackgroundColor; the copy clears both
        // backgrounds, since dark mode falls back to backgroundColor.
        val nightModeStyleModel =
            styleModelAssembler.assembleWith(moduleDO.styles?.copy(backgroundColor = null, darkBackgroundColor = null)
                .takeIf { darkBackgroundColor != TRANSPARENT_COLOR } ?: moduleDO.styles,
                StyleModel(color = DEFAULT_NIGHT_ACTION_TEXT_COLOR), darkMode = true)

        // When the assembler returns null, a bookmark keyed by the post uid and self link is used
        // instead.
        val bookmark = bookmarkModelAssembler.assemble(bookmarkDO)
            ?: BookmarkModel(uid = postUid, url = postSelfLink)

        return PostHeaderModel(
            postUid, sharingModel, dayDefaultStyleModel, nightModeStyleModel, backgroundColorFromStyle, darkBackgroundColorFromStyle,
            bookmark)
    }

    companion object {
        private const val TRANSPARENT_COLOR = "#FFFFFF00"
        private const val DEFAULT_BACKGROUND = -1
        private const val DEFAULT_DARK_BACKGROUND = -13816531
        private const val DEFAULT_DAY_ACTION_TEXT_COLOR = -14277082
        private const val DEFAULT_NIGHT_ACTION_TEXT_COLOR = -855310
    }
}
