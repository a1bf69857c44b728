/*
 * Draws a row with a share icon and, when bookmark data is present, a bookmark icon, both tinted
 * alike and passing taps to the caller's lambdas. Icon size and gap come from composition locals:
 * OPINION footers read a file-private local that nothing here provides, so they get 24dp icons
 * with a 16dp gap. Other footer types read a public local that ProvideActionButtonsDimensions can
 * override above the row.
 */
package app.ui.actionbuttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.footer.PostFooterType
import androidx.compose.ui.semantics.isTraversalGroup
import resources.R
import app.bookmark.BookmarkStatus
import app.bookmark.BookmarkState

@Composable
fun ActionButtons(
    tint: Color,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
    bookmarkStatus: BookmarkStatus? = null,
    bookmarkState: BookmarkState? = null,
    postFooterType: PostFooterType = PostFooterType.NORMAL,
) {
    // For NORMAL this is 24dp icons and a 24dp gap unless an ancestor provides other values.
    val dimens = if (postFooterType == PostFooterType.OPINION) regularDimensionsLocal.current else defaultDimensionsLocal.current
    // The filled icon is used when either source says the post is saved, e.g. Bookmarked with
    // isSaved false and BookmarkStateOn with isBookmarked true still gives filled.
    val isOpinionPostFooterType = bookmarkStatus is BookmarkStatus.Bookmarked && bookmarkStatus.isSaved
    val isUpshortenFooterType = bookmarkState is BookmarkState.BookmarkStateOn && bookmarkState.isBookmarked
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = modifier) {
        Box(
            modifier = Modifier
                .clickable {
                    onShareClick()
                },
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = null,
                tint = tint,
                modifier = Modifier
                    .size(dimens.iconSize),
            )
        }
        // The bookmark button is only shown when some bookmark information is available
        if (
            bookmarkStatus is BookmarkStatus.Bookmarked ||
            bookmarkState is BookmarkState.BookmarkStateOn
        ) {
            // The gap goes only between the two buttons, so a share-only row has no trailing
            // space.
            Spacer(modifier = Modifier.width(dimens.spacing))
            Box(
                modifier = Modifier
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
                    .testTag("bookmark")
                    .clickable {
                        onBookmarkClick()
                    },
            ) {
                Icon(
                    painter = painterResource(if (isOpinionPostFooterType || isUpshortenFooterType) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark),
                    contentDescription = null,
                    tint = tint,
                    modifier = Modifier
                        .size(dimens.iconSize),
                )
            }
        }
    }
}

/**
 * Static locals recompose the whole provided subtree when their value changes; the factory gives
 * the value used when no provider is above.
 */
val defaultDimensionsLocal = staticCompositionLocalOf(::defaultActionButtonsDimensions)
private val regularDimensionsLocal = staticCompositionLocalOf(::regularActionButtonsDimensions)

@Composable
fun ProvideActionButtonsDimensions(dimensions: ActionButtonsDimensions, content: @Composable () -> Unit) {
    // Only the first dimensions are kept: later recompositions with a different argument still
    // provide the remembered value.
    val dimensionsRemembered = remember { dimensions }
    CompositionLocalProvider(defaultDimensionsLocal provides dimensionsRemembered, content = content)
}

fun defaultActionButtonsDimensions() = ActionButtonsDimensions(
    iconSize = 24.dp,
    spacing = 24.dp,
)

fun regularActionButtonsDimensions() = ActionButtonsDimensions(
    iconSize = 24.dp,
    spacing = 16.dp,
)
