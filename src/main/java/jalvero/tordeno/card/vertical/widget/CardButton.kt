/*
 * MaterialButton whose stroke color and stroke width setters read the padding before calling the
 * base setter and reapply it afterwards. A stroke change therefore leaves the padding as it was,
 * and any padding the base setter applied is discarded.
 */
package jalvero.tordeno.card.vertical.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class CardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : MaterialButton(context, attrs) {

    override fun setStrokeColor(strokeColor: ColorStateList?) {
        val left = paddingStart
        val top = paddingTop
        val right = paddingEnd
        val bottom = paddingBottom

        super.setStrokeColor(strokeColor)

        setPadding(left, top, right, bottom)
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        val left = paddingStart
        val top = paddingTop
        val right = paddingEnd
        val bottom = paddingBottom

        super.setStrokeWidth(strokeWidth)

        setPadding(left, top, right, bottom)
    }
}
