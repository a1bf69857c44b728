/*
 * Builds one set of profile-screen sizes, spacings and text styles and shares it through
 * composition locals. ProvideProfileDimensions creates the set once, then provides it whole, plus
 * its settings and advertiser parts under their own locals, so components below read matching
 * values. Components such as ProfileOutlinedButton read their part from ProfileDimensionsLocal,
 * and ProfileDimensions exposes two paddings through composable getters.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import app.font2.TextStyles
import app.profile.advertiser.defaultAdvertiserDimensions
import app.profile.advertiser.LocalAdvertiserDimensions
import profile.settings.components.LocalSettingsDimensions
import profile.settings.components.defaultSettingsDimensions

@Composable
fun ProvideProfileDimensions(
    content: @Composable () -> Unit
) {
    // remember keeps one instance while this call stays in composition; a fresh instance on each
    // recomposition would change the value of static locals and recompose all content.
    val dimensions = remember { createDimensions() }
    CompositionLocalProvider(
        ProfileDimensionsLocal provides dimensions,
        LocalSettingsDimensions provides dimensions.settings,
        LocalAdvertiserDimensions provides dimensions.advertiser,
        content = content
    )
}

/**
 * Each call builds a new set; the provider and the local's default both use it, so the values
 * inside and outside a provider match.
 */
private fun createDimensions() = Dimensions(
    contentVerticalArrangement = Arrangement.spacedBy(20.dp),
    advertiser = defaultAdvertiserDimensions(),
    buttonSectionContentDimensions = SectionContentDimensions.ButtonSectionContentDimensions(),
    footerTextDimensions = FooterTextDimensions(),
    outlinedButtonDimensions = ProfileOutlinedButtonDimensions(),
    sectionButtonDimensions = SectionButtonSize.Default,
    sectionContentDimensions = SectionContentDimensions(),
    sectionTitleDimensions = SectionTitleDimensions(),
    settings = defaultSettingsDimensions(),
    smallSectionButtonDimensions = SectionButtonSize.Small,
    descriptionTextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TextStyles.rubrikStyles,
    ),
    subtitleTextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TextStyles.rubrikStyles,
        letterSpacing = unsetSpacing,
    ),
    subtitleToDescriptionPadding = 4.dp,
    emailTextSize = 16.sp,
    emailVerticalPadding = 16.dp,
    endblockVerticalPadding = 40.dp,
    footerBetweenTextPadding = 16.dp,
    footerPaddingValue = PaddingValues(top = 30.dp, start = 16.dp, end = 16.dp),
    iconToTextPadding = 8.dp,
    letterSpacing = unsetSpacing,
    paddingSectionSeparation = 20.dp,
    startPaddingAlignment = 16.dp,
    titleTextSize = 16.sp,
    endSpacerHeight = 40.dp,
)

/**
 * A static local does not track reads, so changing the provided value recomposes the whole
 * provided content.
 */
internal val ProfileDimensionsLocal = staticCompositionLocalOf { createDimensions() }
/**
 * Em is relative to font size: at 17sp this tightens letter spacing by 0.17sp.
 */
internal val unsetSpacing = (-0.01).em

/** The two default paddings of the profile dimensions provided around the screen. */
object ProfileDimensions {
    /**
     * Reads from the nearest provider, or the default set when there is none.
     */
    val defaultHorizontalPadding: Dp
        @Composable get() = ProfileDimensionsLocal.current.defaultHorizontalPadding

    val defaultVerticalPadding: Dp
        @Composable get() = ProfileDimensionsLocal.current.defaultVerticalPadding
}
