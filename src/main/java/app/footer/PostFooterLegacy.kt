/*
 * Picks footer dimensions from the footer type, provides them to its content, and renders
 * PostFooter with this function's parameters passed positionally, along with one extra null
 * argument.
 */
package app.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bookmark.BookmarkStatus

@Composable
fun PostFooterLegacy(
    modifier: Modifier = Modifier,
    dates: List<IPostAuthor>,
    bookmarkStatus: BookmarkStatus,
    displayTime: Long,
    sectionThemeVariant: ThemeVariant? = null,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    commentCount: Int = 0,
    showCommentCount: Boolean = false,
    footerType: PostFooterType? = PostFooterType.NORMAL,
    footerContent: (@Composable () -> Unit)? = null
) {
    // Only OPINION selects the alternate dimensions; NORMAL, any other type and a null footerType
    // all get the default set.
    val footerDimensions = when (footerType) {
        PostFooterType.OPINION -> getPostFooterDimensionsAlt()
        else -> getPostFooterDimensions()
    }

    ProvidePostFooterDimensions(dimensions = footerDimensions) {
        // Arguments are positional, so their order must match PostFooter's parameter list, with
        // the null placed between bookmarkStatus and the click handlers.
        PostFooter(
            footerType,
            showCommentCount,
            commentCount,
            dates,
            displayTime,
            modifier,
            sectionThemeVariant,
            footerContent,
            bookmarkStatus,
            null,
            onBookmarkClick,
            onShareClick,
        )
    }
}
