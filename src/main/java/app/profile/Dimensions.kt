/*
 * Groups the padding, text-size and text-style values of the profile screen into one immutable
 * value, so a different instance changes them everywhere they are read. The login composables read
 * fields such as emailVerticalPadding, iconToTextPadding and buttonSectionContentDimensions
 * through ProfileDimensionsLocal.current.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.profile.SectionContentDimensions.ButtonSectionContentDimensions
import app.profile.advertiser.AdvertiserDimensions
import profile.settings.components.SettingsDimensions

/**
 * Only the two default paddings have default values, so every other field must be passed and
 * adding a field breaks each construction site until it supplies one. Being a data class, it has
 * copy(), so a variant can override a few values of an existing instance.
 */
data class Dimensions(
    val defaultVerticalPadding: Dp = 20.dp,
    val defaultHorizontalPadding: Dp = 16.dp,

    val contentVerticalArrangement: Arrangement.Vertical,

    val advertiser : AdvertiserDimensions,
    val buttonSectionContentDimensions: ButtonSectionContentDimensions,


    val footerTextDimensions: FooterTextDimensions,
    val outlinedButtonDimensions: ProfileOutlinedButtonDimensions,
    val sectionButtonDimensions: SectionButtonSize,

    val sectionContentDimensions: SectionContentDimensions,
    val sectionTitleDimensions: SectionTitleDimensions,
    val settings: SettingsDimensions,
    val smallSectionButtonDimensions: SectionButtonSize,
    val descriptionTextStyle: TextStyle,

    val subtitleTextStyle: TextStyle,
    val subtitleToDescriptionPadding: Dp,
    val emailTextSize : TextUnit,

    val emailVerticalPadding: Dp,
    val endblockVerticalPadding: Dp,
    val footerBetweenTextPadding: Dp,
    val footerPaddingValue: PaddingValues,
    val iconToTextPadding: Dp,
    val letterSpacing : TextUnit,
    val paddingSectionSeparation: Dp,
    val startPaddingAlignment: Dp,
    val titleTextSize: TextUnit,
    val endSpacerHeight : Dp
)
