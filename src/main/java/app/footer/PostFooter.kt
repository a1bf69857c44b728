/*
 * Lays out a post footer row: a weighted left group shows either the post's dates or its audio
 * duration, and the right side shows either caller content or the share and bookmark action
 * buttons. Padding and date spacing come from localPostFooterDimensions, which
 * ProvidePostFooterComposableDimensions sets for a subtree and which otherwise falls back to 12dp
 * padding and 16dp spacing. The dimensionsX factories build presets to pass to that provider.
 */
package app.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bookmark.BookmarkState
import app.bookmark.BookmarkStatus
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.player.DurationFormatter
import app.ui.actionbuttons.ActionButtons
import app.ui.actionbuttons.IconText
import app.ui.actionbuttons.NewPostText
import app.ui.actionbuttons.ProvideActionButtonsDimensions
import app.ui.actionbuttons.regularActionButtonsDimensions
import remoteimage.IconType

/**
 * Widens the Int duration to Long and formats it with DurationFormatter using the current Android
 * context, beside the audio icon.
 */
@Composable
fun FooterAudio(
    duration: Int,
    color: Color?
){
    IconText(
        text = DurationFormatter.formatDuration(LocalContext.current, duration.toLong()),
        icon = painterResource(IconType.audio),
        color = color
    )
}

/**
 * Zero horizontal padding lets the footer content touch the container's side edges, while 12dp
 * vertical padding stays.
 */
fun dimensionsZeroStart(): PostFooterDimensions = PostFooterDimensions(
    horizontalPadding = 0.dp,
    verticalPadding = 12.dp,
    footerDateSpacing = 16.dp
)

fun dimensionsZeroStartAlt(): PostFooterDimensions = PostFooterDimensions(
    horizontalPadding = 0.dp,
    verticalPadding = 12.dp,
    footerDateSpacing = 16.dp
)

fun dimensionsZeroEnd(): PostFooterDimensions = PostFooterDimensions(
    horizontalPadding = 12.dp,
    verticalPadding = 0.dp,
    footerDateSpacing = 16.dp
)

fun dimensionsUniform(): PostFooterDimensions = PostFooterDimensions(
    horizontalPadding = 12.dp,
    verticalPadding = 12.dp,
    footerDateSpacing = 16.dp
)

fun dimensionsSmallGap(): PostFooterDimensions = PostFooterDimensions(
    horizontalPadding = 0.dp,
    verticalPadding = 4.dp,
    footerDateSpacing = 16.dp
)

fun dimensionsUniformAlt(): PostFooterDimensions = PostFooterDimensions(
    horizontalPadding = 12.dp,
    verticalPadding = 12.dp,
    footerDateSpacing = 16.dp
)

/**
 * Positional order is horizontal padding, vertical padding, date spacing.
 */
fun defaultPostFooterDimensions(): PostFooterDimensions =
    PostFooterDimensions(12.dp, 12.dp, 16.dp)

/**
 * Static local: changing the provided value recomposes the whole subtree under the provider. The
 * default factory runs when no provider is above.
 */
val localPostFooterDimensions = staticCompositionLocalOf(::defaultPostFooterDimensions)

@Composable
private fun FooterDates(
    dates : List<FooterDate>,
    color: Color?
) {
    // Dates are emitted in list order; an empty list emits nothing and leaves the weighted row
    // blank.
    for (date in dates) {
        // Binding icon lets the New branch read indicatorAlpha and isBlinking from that instance;
        // the other branches match fixed FooterIcon values and differ only by icon resource.
        when (val icon = date.icon) {
            is FooterIcon.New -> {
                NewPostText(
                    text = date.time,
                    color = color,
                    alpha = icon.indicatorAlpha,
                    blinking = icon.isBlinking
                )
            }
            FooterIcon.Published -> {
                IconText(
                    text = date.time,
                    icon = painterResource(IconType.published),
                    color = color
                )
            }

            FooterIcon.ReadingTime -> {
                IconText(
                    text = date.time,
                    icon = painterResource(IconType.readingTime),
                    color = color
                )
            }

            FooterIcon.Updated -> IconText(
                text = date.time,
                icon = painterResource(IconType.updated),
                color = color
            )
        }
    }
}

@Composable
fun PostFooter(
    postFooterTypes : PostFooterType,
    hasCustomFooter : Boolean,
    audioDuration : Int,
    dates : List<FooterDate>,
    actionButtonsColor : Long,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
    content : (@Composable () -> Unit)?=null,
    bookmarkStatus: BookmarkStatus? = null,
    bookmarkState: BookmarkState? = null,
    onShareClick: () -> Unit = {},
    onBookmarkClick : () -> Unit = {}
) {
    // Read once per composition of PostFooter, so a provider above decides padding and spacing for
    // this footer.
    val dimensions = localPostFooterDimensions.current

    // Padding is chained after the caller's modifier, so it applies inside any size or background
    // the caller set.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(
                horizontal = dimensions.horizontalPadding,
                vertical = dimensions.verticalPadding
            )
    ) {
        // weight(1f) gives this row all width left after the trailing buttons or content are
        // measured, pushing them to the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dimensions.footerDateSpacing)
        ) {
            // Audio posts without a custom footer show their duration instead of the dates
            if(hasCustomFooter || audioDuration <=0){
                // Example: hasCustomFooter false with audioDuration 90 shows FooterAudio;
                // audioDuration 0 or any negative value shows the dates.
                FooterDates(
                    dates = dates,
                    color = textColor
                )
            }else{
                FooterAudio(
                    duration = audioDuration,
                    color = textColor
                )
            }
        }

        // Caller content replaces the buttons only when the flag is set and content is non-null. A
        // set flag with null content still falls back to the buttons.
        if (hasCustomFooter && content != null) {
            content()
        } else {
            // Supplies the regular button dimensions explicitly, so the buttons use them here.
            ProvideActionButtonsDimensions(regularActionButtonsDimensions()) {
                // Color(Long) reads actionButtonsColor as a packed ARGB value.
                ActionButtons(
                    tint = Color(actionButtonsColor),
                    onShareClick = onShareClick,
                    onBookmarkClick = onBookmarkClick,
                    bookmarkStatus = bookmarkStatus,
                    bookmarkState = bookmarkState,
                    postFooterType = postFooterTypes
                )
            }
        }
    }
}

@Composable
fun ProvidePostFooterComposableDimensions(
    dimensions: PostFooterDimensions,
    content: @Composable () -> Unit,
) {
    // remember keyed on dimensions returns the stored instance until a key comparison sees a
    // different value, then provides it to content.
    CompositionLocalProvider(
        localPostFooterDimensions provides remember(dimensions) { dimensions },
        content = content
    )
}
