/*
 * Composable text pieces for the profile screens, each taking its default style from
 * ProfileDimensionsLocal and its color from a color resource or the caller. Every function merges
 * its style over LocalTextStyle.current, so fields left unset in the profile style fall back to
 * the surrounding text style, and then applies stripPlatformStyle before passing the result to
 * Text. SectionTitle places a title above a full-width colored separator line and can show a
 * shimmerPlaceHolder over the title while loading.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.loadingstate.shimmerPlaceHolder
import app.textobject.stripPlatformStyle
import ca.brideria.android.lapressemobile.R

/**
 * Copies the profile description style and changes only textAlign to Center, so every other field
 * keeps the value from ProfileDimensionsLocal.
 */
@Composable
fun CenteredDescription(text: String, modifier: Modifier = Modifier) {
    Description(
        text = text,
        modifier = modifier,
        style = ProfileDimensionsLocal.current.descriptionTextStyle.copy(
            textAlign = TextAlign.Companion
                .Center
        )
    )
}

/**
 * A style passed by the caller replaces the profile default entirely rather than combining with
 * it, but it is still merged over LocalTextStyle.current.
 */
@Composable
fun Description(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = ProfileDimensionsLocal.current.descriptionTextStyle
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.descriptionColor),
        style = LocalTextStyle.current.merge(style).stripPlatformStyle()
    )
}

/**
 * Same as the String overload, but span styles inside the AnnotatedString are drawn on top of the
 * merged base style.
 */
@Composable
fun Description(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = ProfileDimensionsLocal.current.descriptionTextStyle,
) {
    Text(
        text = text,
        color = colorResource(R.color.descriptionColor),
        modifier = modifier,
        style = LocalTextStyle.current.merge(style).stripPlatformStyle(),
    )
}

/**
 * Unlike the other functions here, the color comes from the caller; footerTextDimensions supplies
 * only the text style.
 */
@Composable
fun FooterText(text: String, color: Color, modifier: Modifier = Modifier) {
    val footerTextDimensions = ProfileDimensionsLocal.current.footerTextDimensions

    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = LocalTextStyle.current.merge(footerTextDimensions.textStyle).stripPlatformStyle()
    )
}

/**
 * The separator is drawn whether or not isLoading is set; only the title gets the placeholder.
 */
@Composable
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
    dimensions: SectionTitleDimensions = ProfileDimensionsLocal.current.sectionTitleDimensions,
    isLoading: Boolean = false,
) {
    Column(
        modifier = modifier.padding(dimensions.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(
                    start = ProfileDimensions.defaultHorizontalPadding
                ).shimmerPlaceHolder(
                isPlaceholderEnabled = isLoading
            ),
            color = colorResource(R.color.labelColor),
            style = LocalTextStyle.current.merge(dimensions.textStyle).stripPlatformStyle()
        )

        // Separator line under the title
        Spacer(
            modifier = Modifier
                .padding(dimensions.spacerPaddingValues)
                .height(dimensions.spacerHeight)
                .fillMaxWidth()
                .background(colorResource(R.color.settingsTitleSeparatorColor))
        )
    }
}

/**
 * textAlign goes to Text separately and overrides any alignment in style; with the Left default,
 * the style's alignment is ignored unless the caller passes TextAlign.Unspecified.
 */
@Composable
fun Subtitle(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Companion.Left,
    style: TextStyle = ProfileDimensionsLocal.current.subtitleTextStyle
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.labelColor),
        style = LocalTextStyle.current.merge(style).stripPlatformStyle(),
        textAlign = textAlign
    )
}
