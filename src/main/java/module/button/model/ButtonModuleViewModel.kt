/*
 * Holds observable button attributes for data binding, plus a click stream. bind copies colours,
 * sizes and padding from the caption style resolved for the current dark-theme flag, and onClick
 * pushes the clicked view into clickSubject. Each bind overwrites every field it sets, so the last
 * model bound wins.
 */
package module.button.model

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.style2.resolveDarkCaption
import settings.FeatureFlags
import io.reactivex.rxjava3.subjects.PublishSubject

class ButtonModuleViewModel : ViewModel() {

    /**
     * A PublishSubject delivers only clicks emitted after a subscriber attaches, and earlier
     * clicks are not replayed.
     */
    val clickSubject = PublishSubject.create<View>()

    val buttonBackground = ObservableField<ColorStateList>()

    private val elevation = ObservableInt()

    val iconTint = ObservableField<ColorStateList>()

    val strokeColor = ObservableField<ColorStateList>()

    val textSize = ObservableInt()

    val paddingStart = ObservableInt()

    val paddingTop = ObservableInt()

    val paddingEnd = ObservableInt()

    val paddingBottom = ObservableInt()

    fun bind(buttonModuleModel: ButtonModuleModel) {
        val isDark = FeatureFlags.isDarkTheme()

        val text = buttonModuleModel.text
        val textStyle = text.resolveDarkCaption(isDark)

        // A missing background colour falls back to transparent here, but to white for the icon
        // tint below.
        buttonBackground.set(ColorStateList.valueOf(textStyle.backgroundColor ?: Color.TRANSPARENT))

        iconTint.set(ColorStateList.valueOf(textStyle.backgroundColor ?: Color.WHITE))
        strokeColor.set(ColorStateList.valueOf(textStyle.border.color))
        textSize.set(textStyle.border.strokeWidth.top)

        paddingStart.set(textStyle.resolvedPadding.left)
        paddingTop.set(textStyle.resolvedPadding.top)
        paddingEnd.set(textStyle.resolvedPadding.right)
        paddingBottom.set(textStyle.resolvedPadding.bottom)
    }

    fun onClick(v: View) {
        clickSubject.onNext(v)
    }
}
