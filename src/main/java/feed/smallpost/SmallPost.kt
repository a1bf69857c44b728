/*
 * Renders a compact feed post row: a cropped image on the left, with an optional darkened index
 * label over it, and a column of texts on the right. PostContent gives the image 35% and the texts
 * 65% of the row width. It bundles its text arguments into TextColumnUI and passes them to
 * PostTextsColumn, which stacks a label, an optional one-line supTitle and the title. All spacing,
 * corner radius and index font size are read from LocalSmallPostDimensions.current. SmallPostTag
 * picks the single label to show by priority: dossier header first, then a tag with content, then
 * the section.
 */
package feed.smallpost

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.model.HeaderModel
import app.feed.player.DynamicSection
import app.feed.player.PostLayout
import app.feed.player.PostTypeDescriptor
import app.feed.player.Section
import app.textobject.TextObjectModel as TextModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import design.R as DesignR
import resources.R
import fonts.appFontFamily
import ui.compose2.TextObjectContent

/**
 * @param index The position of the post in the list
 * @param visualUrl Url of the image to render it a Coil's AsyncImage composable
 * @param modifier Used to be passed to like fillMaxWidth if needed
 */
@Composable
fun PostContent(
    index: Int?,
    title: TextModel,
    section: TextModel,
    supTitle: TextModel?, // optional
    tag: TextModel?, // optional
    header: HeaderModel?, // optional, used for dossier post type
    postDimension: PostLayout, // its type is used to detect the dossier post type
    visualUrl: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // The text arguments are grouped into one value for PostTextsColumn; postDimension travels
    // with them because its type decides whether the dossier label is used.
    val item = TextColumnUI(
        title = title,
        supTitle = supTitle,
        section = section,
        tag = tag,
        header = header,
        postDimension = postDimension
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalSmallPostDimensions.current.itemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // The weights split the row width between image and texts, and the aspect ratio then sets
        // the image height from its width, e.g. a box 108 dp wide is 108 / (27 / 24) = 96 dp tall.
        Box(
            modifier = Modifier
                .weight(0.35F)
                .aspectRatio(27f / 24f)
                .clip(RoundedCornerShape(LocalSmallPostDimensions.current.visualCornerRadius))
        ) {
            Visual(
                modifier = Modifier.fillMaxSize(),
                url = visualUrl
            )
            // With a null index no overlay is drawn; when present it is declared after Visual
            // inside the Box, so it is painted on top of the image.
            index?.let {index ->
                PostIndex(index = index)
            }
        }

        PostTextsColumn(
            modifier = Modifier
                .weight(0.65F)
                .fillMaxHeight(),
            item = item,
            isSelected = isSelected
        )
    }
}

@Composable
private fun PostIndex(index: Int) {
    // The gradient fades from half-transparent black on the left to transparent, darkening the
    // area behind the white number, which reads e.g. "3." for index 3.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color.Black.copy(alpha = 0.5F), Color.Transparent)
                )
            )
    ) {
        Text(
            text = "$index.",
            modifier = Modifier.padding(horizontal = LocalSmallPostDimensions.current.indexHorizontalPadding),
            color = Color.White,
            fontSize = LocalSmallPostDimensions.current.indexFontSize,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily()
        )
    }
}

@Composable
private fun Visual(
    modifier: Modifier = Modifier,
    url: String
) {
    // In inspection mode, as in previews, a bundled drawable is drawn in place of the network
    // request.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(id = R.drawable.visual_preview),
            contentDescription = null,
            modifier = modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    } else {
        // The same placeholder is shown while loading and after an error, so a failed request
        // still fills the cropped box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .placeholder(DesignR.drawable.visual_placeholder)
                .error(DesignR.drawable.visual_placeholder)
                .build(),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun PostTextsColumn(
    modifier: Modifier = Modifier,
    item: TextColumnUI,
    isSelected: Boolean
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        SmallPostTag(
            postType = item.postDimension.type,
            header = item.header,
            tag = item.tag,
            section = item.section,
            isSelected = isSelected
        )
        Spacer(modifier = Modifier.height(LocalSmallPostDimensions.current.tagSpacing))
        // The supTitle spacer below is added even when supTitle is null, so the gap between label
        // and title stays the same.
        item.supTitle?.let {
            TextObjectContent(it, maxLines = 1)
        }
        Spacer(modifier = Modifier.height(LocalSmallPostDimensions.current.supTitleSpacing))
        // weight(1F, fill = false) limits the title to the height left in the column without
        // stretching it when the text is shorter.
        TextObjectContent(
            item.title,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F, fill = false)
        )
    }
}

@Composable
fun SmallPostTag(
    postType : PostTypeDescriptor,
    header: HeaderModel?,
    tag: TextModel?,
    section: TextModel?,
    isSelected: Boolean
) {
    // Only the first matching branch is drawn, and none at all if every case fails. A dossier post
    // without a header falls through to the tag or section. PostContent always passes a non-null
    // section, so from there some label always appears.
    when {
        postType == PostTypeDescriptor.DOSSIER && header != null -> {
            DynamicSection(title = header.title, section = header.section, selected = isSelected)
        }
        // A tag that exists but has no content is skipped in favour of the section.
        tag != null && tag.hasContent() -> {
            Section(tag)
        }
        section != null -> {
            Section(section)
        }
    }
}

private data class TextColumnUI(
    val title: TextModel,
    val supTitle: TextModel?,
    val section: TextModel,
    val tag: TextModel?,
    val header: HeaderModel?,
    val postDimension: PostLayout
)
