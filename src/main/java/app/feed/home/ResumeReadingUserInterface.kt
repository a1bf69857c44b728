/*
 * Renders the feed's "resume reading" card, which can be swiped away or tapped, plus an optional
 * login dialog. ResumeReading composes everything inside ProvideDimensions, and each composable
 * below reads its sizes from LocalDimensions.current. The card is shown when state.isVisible is
 * true, and the dialog when isLoginDialogVisible is true. ResumeReadingContent owns the swipe
 * state and passes taps and dismissals up as callbacks. ResumeReadingCardContent places a
 * Thumbnail beside a header and title. None of these composables change the state; the caller must
 * update it through the callbacks.
 */
package app.feed.home

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import design.R as DesignR
import fonts.defaultFontFamily
import fonts.toFontFamily
import images.UriBitmapContent
import app.login.dimensions.LoginAlertDialog
import login.loginAlertDialogStyle
import textstyles.adjusted

@Composable
private fun ResumeReadingCardContent(
    state: ResumeReadingState
) {
    val resumeReadingDimensions = LocalDimensions.current
    Row(
        modifier = Modifier
            .background(Color.Transparent)
    ) {
        // A null uri stays null and is never parsed, so Thumbnail gets no Uri and UriBitmapContent
        // decides what to show.
        val thumbnailUrl = state.thumbnail.uri
        Thumbnail(
            thumbnail = thumbnailUrl?.let { Uri.parse(it) },
            placeholderColor = colorResource(DesignR.color.placeholder)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    end = resumeReadingDimensions.textColumnHorizontalPadding
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is uppercased with the current locale, so casing follows the user's
            // language rules.
            Text(
                text = stringResource(R.string.resume_reading).toUpperCase(Locale.current),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(DesignR.color.label_text),
                fontSize = resumeReadingDimensions.headerTextSize,
                fontWeight = FontWeight.Medium,
                fontFamily = defaultFontFamily(),
                style = LocalTextStyle.current.adjusted()
            )
            // The title's look comes from the state's font: the italic flag, a numeric weight
            // wrapped in FontWeight, and an optional family. A null family gives a null
            // fontFamily, which makes Text use the family from the style.
            val typeface = state.title.font
            // The title is limited to two lines with an ellipsis so long titles fit inside the
            // card's fixed height.
            Text(
                text = state.title.text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(DesignR.color.title_text),
                fontSize = resumeReadingDimensions.defaultTitleTextSize,
                fontStyle = if (typeface.isInItalic) FontStyle.Italic else FontStyle.Normal,
                fontWeight = FontWeight(typeface.weight.value),
                fontFamily = typeface.family?.toFontFamily(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = LocalTextStyle.current.adjusted()
            )
        }
    }
}

/**
 * Wraps the card in a SwipeToDismissBox. Any swipe that passes the threshold reports onDismiss,
 * and a tap anywhere on the card reports onClick.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ResumeReadingContent(
    model: ResumeReadingState,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Moving to any value other than Settled, in either swipe direction, calls onDismiss and is
    // accepted. A move to Settled is refused with false.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { dismissValue ->
            if (dismissValue != SwipeToDismissBoxValue.Settled) {
                // onDismiss runs inside the state's value-change check, before the box reaches its
                // dismissed value.
                onDismiss()
                true
            } else {
                false
            }
        },
        // Fixed swipe distance, in pixels, needed to dismiss the card.
        positionalThreshold = { 400f }
    )
    // Once the remembered state leaves Settled, the whole box leaves composition. The card then
    // stays hidden while this composable remains composed, even if the caller still passes
    // isVisible true.
    if (
        dismissState.currentValue == SwipeToDismissBoxValue.Settled
    ) {
        val resumeReadingDimensions = LocalDimensions.current
        // The empty backgroundContent means nothing is revealed behind the card while it is being
        // dragged.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {},
            modifier = Modifier
                .padding(horizontal = resumeReadingDimensions.cardHorizontalMargin)
                .fillMaxWidth()
                .height(resumeReadingDimensions.cardHeight),
            content = {
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(R.color.resume_reading_card_background)
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = resumeReadingDimensions.cardElevation
                    ),
                    shape = RoundedCornerShape(resumeReadingDimensions.cardCornerRadius),
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        ),
                    content = {
                        ResumeReadingCardContent(
                            state = model
                        )
                    }
                )
            }
        )
    }
}

/**
 * Entry point for the feature, with callbacks for tapping the post, dismissing it, and the login
 * dialog's two actions.
 */
@Composable
fun ResumeReading(
    state: ResumeReadingState,
    offsetY: Dp,
    onPostClicked: () -> Unit,
    onPostDismissed: () -> Unit,
    onLoginClicked: () -> Unit,
    onLoginDialogDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    ProvideDimensions {
        // The card and the dialog are checked separately, so both can be on screen at the same
        // time.
        if (state.isVisible) {
            Box(
                // Moves the card up by the given offset.
                modifier = modifier.offset {
                    // The offset is applied during layout, and negating it moves the card up. For
                    // example, offsetY 16.dp at density 2 gives IntOffset(0, -32). toInt() drops
                    // any fraction of a pixel.
                    IntOffset(0, -offsetY.toPx().toInt())
                }
            ) {
                ResumeReadingContent(
                    model = state,
                    onClick = onPostClicked,
                    onDismiss = onPostDismissed
                )
            }
        }
        if (state.isLoginDialogVisible) {
            // The arguments are positional: login action, dismiss action, dialog dimensions,
            // style, then the title and message string resources. Their order must match
            // LoginAlertDialog's parameters.
            LoginAlertDialog(
                onLoginClicked,
                onLoginDialogDismissed,
                LocalDimensions.current.dialogDimensions,
                loginAlertDialogStyle(),
                R.string.resume_reading_login_dialog_title,
                R.string.resume_reading_login_dialog_message
            )
        }
    }
}

@Composable
private fun Thumbnail(
    thumbnail: Uri?,
    placeholderColor: Color
) {
    val resumeReadingUserInterfaceDimensions = LocalDimensions.current
    // Size is applied before padding, so the clipped, visible area is thumbnailSize minus the
    // padding on each side. For example, a size of 64dp with 8dp padding draws a 48dp rounded
    // square.
    val thumbnailModifier = Modifier
        .size(resumeReadingUserInterfaceDimensions.thumbnailSize)
        .padding(resumeReadingUserInterfaceDimensions.thumbnailPadding)
        .clip(RoundedCornerShape(resumeReadingUserInterfaceDimensions.thumbnailCornerRadius))
    UriBitmapContent(
        thumbnail,
        { bitmap ->
            val painter = remember(thumbnail) { BitmapPainter(bitmap) }
            // Crop fills the whole square and trims whatever of the image falls outside it.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = thumbnailModifier,
                contentScale = ContentScale.Crop
            )
        },
        {
            // The second lambda draws a box of the same size and shape filled with the placeholder
            // colour, so the text column does not move when no bitmap is shown.
            Box(
                modifier = thumbnailModifier.background(placeholderColor)
            )
        }
    )
}
