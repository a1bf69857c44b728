package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import app.font2.TextStyles
import app.profile.advertiser.defaultAdvertiserDimensions
import app.profile.advertiser.defaultAdvertiserDimensionsState
import profile.settings.components.createSettingsDimensions
import profile.settings.components.defaultSettingsDimensions

@Composable
fun ProvideProfileDimensions(
    content: @Composable () -> Unit
) {
    // remember keeps one Dimensions instance across recompositions. The local is static, so a new
    // instance on each pass would recompose all of content.
    val dimensions = remember { createDimensions() }
    // The settings and advertiser locals get parts of the same instance, so inside this tree they
    // always agree with ProfileDimensionsLocal.
    CompositionLocalProvider(
        ProfileDimensionsLocal provides dimensions,
        defaultSettingsDimensions provides dimensions.settings,
        defaultAdvertiserDimensionsState provides dimensions.advertiser,
        content = content
    )
}

private fun createDimensions() = Dimensions(
    mosaicPadding = Arrangement.spacedBy(20.dp),
    advertiser = defaultAdvertiserDimensions(),
    sectionHeader = ProfileRowStyle.HeaderTitle,
    buttonSection = ButtonSectionDimensions(),
    profileOutlinedButtonDimensions = ProfileOutlinedButtonDimensions(),
    webAccountPasswordButtonSize = ProfileButtonSize.WebAccountPassword,
    menuItem = ProfileRowStyle.MenuItem,
    sectionTitle = SectionTitleDimensions(),
    settings = createSettingsDimensions(),
    sectionButtonSize = ProfileButtonSize.Section,
    menuTitleTextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TextStyles.rubrikStyles,
    ),
    ddsUsernameTextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TextStyles.rubrikStyles,
        letterSpacing = unsetSpacing,
    ),

    userInfoScrollPadding = 9.dp,
    userInfoAccountDisabledTextStyle = 16.sp,
    userInfoCornerRadius = 16.dp,
    userInfoLoaderHeight = 40.dp,
    userInfoContentPadding = 16.dp,
    userInfoLoaderTextStyle = PaddingValues(start = 16.dp, bottom = 16.dp),
    userInfoErrorTextStyle = 8.dp,
    ddsUsernameUpdatedTextStyle = unsetSpacing,
    userInfoDotPadding = 20.dp,
    userInfoDdsTextStyle = 16.dp,
    userInfoAccountDisabledHeight = 16.sp,
    userInfoAccountDisabledPadding = 30.dp,
)

/**
 * This default applies when the local is read outside ProvideProfileDimensions, and it has the
 * same values as the provided instance.
 */
internal val ProfileDimensionsLocal = staticCompositionLocalOf { createDimensions() }
/**
 * The value is in em, so it scales with font size. At 17.sp it comes to about -0.17.sp, and at
 * 16.sp about -0.16.sp.
 */
internal val unsetSpacing = (-0.01).em
