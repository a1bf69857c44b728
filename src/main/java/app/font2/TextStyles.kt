/*
 * Builds one Compose font family for each FontFamily case, each listing bundled font resources
 * with their weight and style. stylesFor maps a FontFamily to its Compose family, and fontFamilyOf
 * and appFontFamily are entry points built on it. Compose picks the listed font closest to a
 * requested weight and style, so a weight a family lacks resolves to a neighbouring one.
 */
package app.font2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily as ComposeFontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import remoteimage.StyleIds

/**
 * Compose font families for each of the app's font families.
 */
internal object TextStyles {
    /**
     * Weight 350, matching FontDescription.Weight.book. It is private, so it can only be used
     * inside this object.
     */
    private val FontWeight.Companion.book: FontWeight
        get() = FontWeight(350)

    /**
     * Calluna has no light italic or black italic, so those requests resolve to the nearest listed
     * font.
     */
    private val callunaStyles = ComposeFontFamily(
        Font(
            StyleIds.callunaLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.callunaRegular,
            FontWeight.Normal,
            FontStyle.Normal
        ),
        Font(
            StyleIds.callunaItalic,
            FontWeight.Normal,
            FontStyle.Italic
        ),
        Font(
            StyleIds.callunaBold,
            FontWeight.Bold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.callunaBoldItalic,
            FontWeight.Bold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.callunaSemiBold,
            FontWeight.SemiBold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.callunaSemiBoldItalic,
            FontWeight.SemiBold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.callunaBlack,
            FontWeight.Black,
            FontStyle.Normal
        )
    )

    /**
     * Only upright fonts, so italic requests have no real Rubrik italic to match.
     */
    internal val rubrikStyles = ComposeFontFamily(
        Font(
            StyleIds.rubrikExtraLight,
            FontWeight.ExtraLight,
            FontStyle.Normal
        ),
        Font(
            StyleIds.rubrikLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.rubrikMedium,
            FontWeight.Medium,
            FontStyle.Normal
        ),
        Font(
            StyleIds.rubrikRegular,
            FontWeight.Normal,
            FontStyle.Normal
        ),
        Font(
            StyleIds.rubrikSemiBold,
            FontWeight.SemiBold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.rubrikBold,
            FontWeight.Bold,
            FontStyle.Normal
        )
    )

    /**
     * Every weight from light to black has both an upright and an italic font, with book at 350.
     */
    private val sentinelStyles = ComposeFontFamily(
        Font(
            StyleIds.sentinelLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.sentinelLightItalic,
            FontWeight.Light,
            FontStyle.Italic
        ),
        Font(
            StyleIds.sentinelBook,
            FontWeight.Companion.book,
            FontStyle.Normal
        ),
        Font(
            StyleIds.sentinelBookItalic,
            FontWeight.Companion.book,
            FontStyle.Italic
        ),
        Font(
            StyleIds.sentinelMedium,
            FontWeight.Medium,
            FontStyle.Normal
        ),
        Font(
            StyleIds.sentinelMediumItalic,
            FontWeight.Medium,
            FontStyle.Italic
        ),
        Font(
            StyleIds.sentinelSemiBold,
            FontWeight.SemiBold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.sentinelSemiBoldItalic,
            FontWeight.SemiBold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.sentinelBold,
            FontWeight.Bold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.sentinelBoldItalic,
            FontWeight.Bold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.sentinelBlack,
            FontWeight.Black,
            FontStyle.Normal
        ),
        Font(
            StyleIds.sentinelBlackItalic,
            FontWeight.Black,
            FontStyle.Italic
        )
    )

    /**
     * Verlag has no 400, 500 or 600 font. Under CSS-style matching, a medium 500 request, the
     * resolver's default, checks lower weights downward after finding nothing at 500, and lands on
     * book 350.
     */
    internal val verlagStyles = ComposeFontFamily(
        Font(
            StyleIds.verlagExtraLight,
            FontWeight.ExtraLight,
            FontStyle.Normal
        ),
        Font(
            StyleIds.verlagExtraLightItalic,
            FontWeight.ExtraLight,
            FontStyle.Italic
        ),
        Font(
            StyleIds.verlagLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.verlagLightItalic,
            FontWeight.Light,
            FontStyle.Italic
        ),
        Font(
            StyleIds.verlagBook,
            FontWeight.Companion.book,
            FontStyle.Normal
        ),
        Font(
            StyleIds.verlagBookItalic,
            FontWeight.Companion.book,
            FontStyle.Italic
        ),
        Font(
            StyleIds.verlagBold,
            FontWeight.Bold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.verlagBoldItalic,
            FontWeight.Bold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.verlagBlack,
            FontWeight.Black,
            FontStyle.Normal
        ),
        Font(
            StyleIds.verlagBlackItalic,
            FontWeight.Black,
            FontStyle.Italic
        )
    )

    /**
     * A single regular font, so every weight and style request uses it.
     */
    private val zapfStyles = ComposeFontFamily(
        Font(
            StyleIds.zapfDingbats,
            FontWeight.Normal,
            FontStyle.Normal
        )
    )

    /**
     * Same single-font layout as zapfStyles.
     */
    private val brandStarStyles = ComposeFontFamily(
        Font(
            StyleIds.brandStar,
            FontWeight.Normal,
            FontStyle.Normal
        )
    )

    /**
     * Same single-font layout as zapfStyles.
     */
    private val symbolsStyles = ComposeFontFamily(
        Font(
            StyleIds.symbols,
            FontWeight.Normal,
            FontStyle.Normal
        )
    )

    /**
     * Weights 100, 300, 400, 500, 700 and 900, each in both styles, and also returned by
     * appFontFamily.
     */
    private val robotoStyles = ComposeFontFamily(
        Font(
            StyleIds.robotoThin,
            FontWeight.Thin,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoThinItalic,
            FontWeight.Thin,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoLightItalic,
            FontWeight.Light,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoRegular,
            FontWeight.Normal,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoItalic,
            FontWeight.Normal,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoMedium,
            FontWeight.Medium,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoMediumItalic,
            FontWeight.Medium,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoBold,
            FontWeight.Bold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoBoldItalic,
            FontWeight.Bold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoBlack,
            FontWeight.Black,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoBlackItalic,
            FontWeight.Black,
            FontStyle.Italic
        )
    )

    /**
     * Entries are matched by weight and style, not by their position in the list. There is no
     * medium or black, so a medium request falls back to a neighbouring weight.
     */
    private val robotoCondensedStyles = ComposeFontFamily(
        Font(
            StyleIds.robotoCondensedBold,
            FontWeight.Bold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoCondensedBoldItalic,
            FontWeight.Bold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoCondensedLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoCondensedLightItalic,
            FontWeight.Light,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoCondensedRegular,
            FontWeight.Normal,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoCondensedItalic,
            FontWeight.Normal,
            FontStyle.Italic
        )
    )

    /**
     * Only regular and semibold, upright. It is reached for FontResolver names that contain
     * "roboto" and "slab" but neither "serif" nor "condensed".
     */
    private val robotoSlabStyles = ComposeFontFamily(
        Font(
            StyleIds.robotoSlabRegular,
            FontWeight.Normal,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSlabSemiBold,
            FontWeight.SemiBold,
            FontStyle.Normal
        )
    )

    /**
     * Also the family behind FallbackFonts slab descriptions, which carry Roboto.Serif. It covers
     * seven weights from light to black, each with an italic.
     */
    internal val robotoSerifStyles = ComposeFontFamily(
        Font(
            StyleIds.robotoSerifBlack,
            FontWeight.Black,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifBlackItalic,
            FontWeight.Black,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoSerifBold,
            FontWeight.Bold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifBoldItalic,
            FontWeight.Bold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoSerifExtraBold,
            FontWeight.ExtraBold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifExtraBoldItalic,
            FontWeight.ExtraBold,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoSerifLight,
            FontWeight.Light,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifLightItalic,
            FontWeight.Light,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoSerifMedium,
            FontWeight.Medium,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifMediumItalic,
            FontWeight.Medium,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoSerifRegular,
            FontWeight.Normal,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifItalic,
            FontWeight.Normal,
            FontStyle.Italic
        ),
        Font(
            StyleIds.robotoSerifSemiBold,
            FontWeight.SemiBold,
            FontStyle.Normal
        ),
        Font(
            StyleIds.robotoSerifSemiBoldItalic,
            FontWeight.SemiBold,
            FontStyle.Italic
        )
    )

    /** The app's body face. */
    fun appFontFamily(): ComposeFontFamily = robotoStyles

    /**
     * Delegates to stylesFor with the family of the given font.
     */
    fun fontFamilyOf(font: AppFont): ComposeFontFamily = stylesFor(font.family)

    /**
     * The when covers the sealed FontFamily, so adding a new family case stops compiling until a
     * branch is added here. Each branch returns straight out of the function. The parameter is
     * non-null, so the null family a FontDescription may carry cannot be passed in directly.
     */
    fun stylesFor(family: FontFamily): ComposeFontFamily {
        return when(family) {
            FontFamily.Calluna -> {
                return callunaStyles
            }

            FontFamily.Rubrik -> {
                return rubrikStyles
            }

            FontFamily.Sentinel -> {
                return sentinelStyles
            }

            FontFamily.Verlag -> {
                return verlagStyles
            }

            FontFamily.ZapfDingbats -> {
                return zapfStyles
            }

            FontFamily.BrandStar -> {
                return brandStarStyles
            }

            FontFamily.Symbols -> {
                return symbolsStyles
            }

            // This branch compares against the companion value, so it matches only the plain
            // Roboto face and never Condensed, Serif or Slab.
            FontFamily.Roboto -> {
                return robotoStyles
            }

            FontFamily.Roboto.Condensed -> {
                return robotoCondensedStyles
            }

            FontFamily.Roboto.Serif -> {
                return robotoSerifStyles
            }

            FontFamily.Roboto.Slab -> {
                return robotoSlabStyles
            }
        }
    }
}
