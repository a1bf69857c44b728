/*
 * Draws one post module inside its styled container and sends every tap back through the given
 * callbacks, keeping no state of its own. The style is picked first from the dark flag. A column
 * then stacks the visual, the present texts, a play or pause button for podcasts and the footer.
 * Player state comes from uiState and is collected only when the module is a podcast.
 */
package app.card.postmodule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.audio.PostModule
import app.audio.model.AudioPlayerViewModel
import app.audio.model.PlaybackState
import app.factory2.TextObject
import app.feed.player.PhotoVisual
import app.footer.FooterDate
import app.footer.PostFooter
import app.footer.PostFooterType
import app.module.assembly.Container
import app.remoteimage.ThemeBackgrounds
import app.ui.R
import kotlinx.coroutines.flow.StateFlow

/**
 * A post module of a card: its visual, its texts, a play button when the post is a podcast, and
 * its footer dates with the share and bookmark buttons. A tap on the module opens the post.
 */
@Composable
fun postModule(
    postModule: PostModule,
    isSystemInDarkTheme: Boolean,
    postBookmarkState: StateFlow<PlaybackState>,
    uiState: StateFlow<AudioPlayerViewModel.UiState>,
    onButtonClicked: () -> Unit,
    onOpenCardClick: () -> Unit,
    onClickableShareClick: () -> Unit,
    onClickableBookmarkClick: () -> Unit,
) {
    // In dark theme a module without a darkStyle falls back to its normal style; in light theme
    // darkStyle is never used.
    val style = if (isSystemInDarkTheme) postModule.darkStyle ?: postModule.style else postModule.style
    Container(style, Modifier.fillMaxWidth()) {
        // The click sits on the whole column, so a tap on the visual or the texts runs
        // onOpenCardClick.
        Column(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onOpenCardClick),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A blank url, including one of only spaces, leaves out the image and its box
            // entirely, so the texts move up to the top.
            if (postModule.visual.url.isNotBlank()) {
                // Width fills the column and height follows at 16:9; for example, 360dp wide gives
                // a box 202.5dp tall.
                PhotoVisual(postModule.visual.url, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            }
            // Each text is drawn only when present, always in the order offset, subtitle, title.
            postModule.enumeratedOffset?.let { TextObject(it) }
            postModule.subTitle?.let { TextObject(it) }
            postModule.title?.let { TextObject(it) }
            if (postModule.isPodcast) {
                // Collecting inside the podcast branch means other modules never subscribe to
                // uiState; a podcast module recomposes when the player state changes.
                val player by uiState.collectAsState()
                // Only a playing item shows pause; every other state offers play.
                val playing = player.playingState is AudioPlayerViewModel.PlayingState.Playing
                // Play and pause share onButtonClicked, so the caller decides which action a tap
                // means.
                IconButton(onClick = onButtonClicked) {
                    Icon(painterResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play), contentDescription = null)
                }
            }
            // Only FooterDate entries of footerMetadata reach the footer; any other metadata type
            // is dropped here. The background follows the same dark flag as the style.
            PostFooter(
                PostFooterType.NORMAL,
                false,
                0,
                postModule.footerMetadata.filterIsInstance<FooterDate>(),
                if (isSystemInDarkTheme) ThemeBackgrounds.dark else ThemeBackgrounds.light,
                bookmarkStatus = postModule.bookmarkStatus,
                onShareClick = onClickableShareClick,
                onBookmarkClick = onClickableBookmarkClick,
            )
        }
    }
}
