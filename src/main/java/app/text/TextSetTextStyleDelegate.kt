package app.text

import android.util.TypedValue
import android.widget.TextView
import app.style.StyleModel
import app.textobject.TextStyleModel

/**
 * Gives a plain TextView a text object's font, size, alignment and colour.
 */
class TextSetTextStyleDelegate {

    fun applyTextStyle(view: TextView, textStyle: TextStyleModel, style: StyleModel) {
        view.typeface = textStyle.typeface
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize)
        view.gravity = textStyle.horizontalTextAlign
        view.setTextColor(style.color)
    }
}
