/*
 * Applies a content card's style to a Material button and an image view. applyStyle sets ripple,
 * stroke, icon tint, stroke width and background tint, then calls applyPadding. applyIcon and
 * applyImage are called separately, and both depend only on the card style.
 */
package ui.contentcard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import module.button.model.ButtonModuleViewModel
import remoteimage.DimenIds
import remoteimage.IconType
import remoteimage.ThemeColorToken

internal fun applyIcon(button: MaterialButton, contentCardVM: ContentCardItem) {
    button.icon = when (contentCardVM.getCardStyle()) {
        // Only notification cards get an icon; every other style, null included, sets the icon to
        // null and so clears any icon set earlier.
        CardStyle.NOTIFICATION -> ContextCompat.getDrawable(button.context, IconType.NOTIFICATION_ICON)
        else -> null
    }
}

internal fun applyStyle(
    button: MaterialButton,
    contentCardVM: ContentCardItem,
) {
    val context = button.context
    button.rippleColor = ColorStateList.valueOf(
        rippleColor(contentCardVM.getCardStyle(), context)
    )
    button.strokeColor = contentCardVM.getButtonViewModel().strokeColor.get() as ColorStateList?
    button.iconTint = button.strokeColor
    button.strokeWidth = contentCardVM.getButtonViewModel().textSize.get()
    button.backgroundTintList = backgroundTint(contentCardVM.getButtonViewModel(), contentCardVM.getCardStyle())
    applyPadding(button, contentCardVM)
}

internal fun applyImage(view: AppCompatImageView, contentCardVM: ContentCardItem) {
    // Default and contribution cards show a style-specific image; any other card hides the view
    // with GONE, so it takes no layout space.
    if (contentCardVM.isDefaultOrContributionCard()) {
        view.visibility = View.VISIBLE
        when (contentCardVM.getCardStyle()) {
            CardStyle.DEFAULT -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    IconType.DEFAULT_IMAGE
                )
            )
            CardStyle.CONTRIBUTION -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    IconType.CONTRIBUTION_IMAGE
                )
            )
            else -> {}
        }
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Default and contribution cards take their start padding from a dimension resource; all other
 * cards use the button view model's start padding, and every card takes its top, end and bottom
 * padding from the model.
 */
private fun applyPadding(button: MaterialButton, contentCardVM: ContentCardItem) {
    val startPadding = if (contentCardVM.isDefaultOrContributionCard()) {
        button.resources.getDimensionPixelSize(DimenIds.CARD_PADDING)
    } else {
        contentCardVM.getButtonViewModel().paddingStart.get()
    }
    button.setPadding(
        startPadding,
        contentCardVM.getButtonViewModel().paddingTop.get(),
        contentCardVM.getButtonViewModel().paddingEnd.get(),
        contentCardVM.getButtonViewModel().paddingBottom.get()
    )
}

private fun backgroundTint(
    buttonModel: ButtonModuleViewModel?,
    style: CardStyle?
): ColorStateList {
    // DEFAULT is transparent whatever the model holds; other styles use the model's iconTint, and
    // fall back to transparent when the model or its value is null.
    if (style == CardStyle.DEFAULT) return ColorStateList.valueOf(Color.TRANSPARENT)
    return (buttonModel?.iconTint?.get() as ColorStateList?)
        ?: ColorStateList.valueOf(Color.TRANSPARENT)
}

private fun rippleColor(style: CardStyle?, context: Context): Int {
    return when (style) {
        CardStyle.LOGIN -> ContextCompat.getColor(context, ThemeColorToken.RIPPLE_LOGIN)
        CardStyle.CONTRIBUTION -> Color.WHITE
        else -> ContextCompat.getColor(context, ThemeColorToken.RIPPLE_DEFAULT)
    }
}
