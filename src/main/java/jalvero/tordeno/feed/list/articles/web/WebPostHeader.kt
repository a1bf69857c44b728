package jalvero.tordeno.feed.list.articles.web

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.factory2.maybeSelectableTextObject
import app.feed.player.Post.WebPost

/**
 * The web post's header, when it has one: its label on the label's background (the dark one in
 * dark mode), then the date icon and date.
 */
@Composable
internal fun WebPostHeader(displayInformation: WebPost, isDark: Boolean) {
    val header = displayInformation.webPostData.header ?: return
    val labelBackground = if (isDark) header.label.darkBackgroundColor else header.label.backgroundColor
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.background(labelBackground?.let { Color(it) } ?: Color.Unspecified)) {
            maybeSelectableTextObject(header.label.text, includeBorder = isDark)
        }
        if (header.dateIcon != 0) {
            Image(painter = painterResource(header.dateIcon), contentDescription = null)
        }
        maybeSelectableTextObject(header.date, includeBorder = isDark)
    }
}

/**
 * The box a web post is laid out in, as wide as the feed.
 */
@Composable
internal fun WebPostFrame(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        content()
    }
}
