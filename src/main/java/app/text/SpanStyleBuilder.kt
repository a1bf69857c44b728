/*
 * Collects span style attributes in mutable fields that start unspecified or null, so a caller can
 * set only the attributes it has and then call build to get a SpanStyle. Each setter overwrites
 * one field without validation. Build can be called repeatedly and reads the current values each
 * time, so later setters affect only later builds.
 */
package app.text

import app.locale.LocaleListSnapshot
import easing.Color2
import easing.Shadow
import font.FontChangeMask
import androidx.compose.ui.text.font.FontFamily
import font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * Mutable set of span style attributes; [build] creates the [SpanStyle].
 */
internal class SpanStyleBuilder(
    private var color: Color2 = Color2.Unspecified,
    private var fontSize: TextUnit = TextUnit.Unspecified,
    private var fontWeight: FontWeight? = null,
    private var fontStyle: FontStyle? = null,
    private var fontSynthesis: FontChangeMask? = null,
    private var fontFamily: FontFamily? = null,
    private var fontFeatureSettings: String? = null,
    private var letterSpacing: TextUnit = TextUnit.Unspecified,
    private var baselineShift: BaselineShift? = null,
    private var textGeometricTransform: TextGeometricTransform? = null,
    private var localeList: LocaleListSnapshot? = null,
    private var background: Color2 = Color2.Unspecified,
    private var textDecoration: TextDecoration? = null,
    private var shadow: Shadow? = null
) {

    /**
     * Passes every field by name, so the constructor's parameter order does not matter; fields
     * never set carry through with the builder's initial Unspecified or null values.
     */
    public fun build(): SpanStyle = SpanStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = background,
        shadow = shadow,
        baselineShift = baselineShift
    )

    /**
     * Sets text background color. See [Color2].
     */
    public fun setBackground(background: Color2) {
        this.background = background
    }

    /**
     * A null value clears a previously set shift.
     */
    public fun setBaselineShift(baselineShift: BaselineShift?) {
        this.baselineShift = baselineShift
    }

    /**
     * Sets text color. See [Color2].
     */
    public fun setColor(color: Color2) {
        this.color = color
    }

    /**
     * The string is passed through unchanged; null clears it.
     */
    public fun setFontFeatureSettings(fontFeatureSettings: String?) {
        this.fontFeatureSettings = fontFeatureSettings
    }

    /**
     * TextUnit.Unspecified resets the size to the state the builder starts with.
     */
    public fun setFontSize(fontSize: TextUnit) {
        this.fontSize = fontSize
    }

    public fun setFontStyle(fontStyle: FontStyle?) {
        this.fontStyle = fontStyle
    }

    /**
     * Null restores the initial unset state.
     */
    public fun setFontSynthesis(fontSynthesis: FontChangeMask?) {
        this.fontSynthesis = fontSynthesis
    }

    public fun setFontWeight(fontWeight: FontWeight?) {
        this.fontWeight = fontWeight
    }

    /**
     * Like setFontSize, Unspecified restores the initial value.
     */
    public fun setLetterSpacing(letterSpacing: TextUnit) {
        this.letterSpacing = letterSpacing
    }

    public fun setTextDecoration(textDecoration: TextDecoration?) {
        this.textDecoration = textDecoration
    }

    /**
     * Null removes the shadow.
     */
    public fun setShadow(shadow: Shadow?) {
        this.shadow = shadow
    }

    /**
     * Null clears any transform set before.
     */
    public fun setTextGeometricTransform(textGeometricTransform: TextGeometricTransform?) {
        this.textGeometricTransform = textGeometricTransform
    }

}
