/*
 * Defines a closed set of preset styles, each a singleton carrying eight state flags and an
 * optional StyleDO. Any flag a preset omits defaults to true, and the constructor copies each flag
 * into a read-only property. Presets differ only in which flags they turn off and whether they set
 * a background.
 */
package app.style

import jalvero.starship.core.network.dataobject.StyleDO

sealed class StyleBase(
    isVisible: Boolean = true,
    isEnabled: Boolean = true,
    isClickable: Boolean = true,
    isFocusable: Boolean = true,
    isSelected: Boolean = true,
    isChecked: Boolean = true,
    isHidden: Boolean = true,
    isPressed: Boolean = true,
    val style: StyleDO? = null,
) {
    val visible = isVisible
    val enabled = isEnabled
    val clickable = isClickable
    val focusable = isFocusable
    val selected = isSelected
    val checked = isChecked
    val hidden = isHidden
    val pressed = isPressed

    /**
     * Only clickable and focusable are on, and no StyleDO is set. BorderedStyle uses the same
     * flags.
     */
    object FramedStyle : StyleBase(
        isVisible = false,
        isEnabled = false,
        isClickable = true,
        isFocusable = true,
        isSelected = false,
        isChecked = false,
        isHidden = false,
        isPressed = false,
    )

    /**
     * All flags stay true except pressed.
     */
    object DefaultStyle : StyleBase(
        isPressed = false,
    )

    /**
     * Uses the same flags as FramedStyle, plus a StyleDO with an opaque white background.
     * WhiteBorderedStyle is identical.
     */
    object WhiteFilledStyle : StyleBase(
        isVisible = false,
        isEnabled = false,
        isClickable = true,
        isFocusable = true,
        isSelected = false,
        isChecked = false,
        isHidden = false,
        isPressed = false,
        style =
            StyleDO(
                backgroundColor = "#FFFFFFFF",
            ),
    )

    /**
     * Takes every default, so all eight flags are true and there is no StyleDO.
     */
    object ClearedStyle : StyleBase()

    object BorderedStyle : StyleBase(
        isVisible = false,
        isEnabled = false,
        isClickable = true,
        isFocusable = true,
        isSelected = false,
        isChecked = false,
        isHidden = false,
        isPressed = false,
    )

    object WhiteBorderedStyle : StyleBase(
        isVisible = false,
        isEnabled = false,
        isClickable = true,
        isFocusable = true,
        isSelected = false,
        isChecked = false,
        isHidden = false,
        isPressed = false,
        style =
            StyleDO(
                backgroundColor = "#FFFFFFFF",
            ),
    )
}
