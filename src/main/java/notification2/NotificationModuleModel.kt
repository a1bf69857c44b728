/*
 * Holds a notification module ready for display: its layout, whether to hide once subscribed, an
 * optional title, text and subscription button, and the style set that BaseModuleModel declares.
 */
package notification2

import app.style.StyleModel
import app.textobject.TextObjectModel
import app.module.BaseModuleModel
import module.button.model.ButtonModuleModel
import jalvero.starship.core.network.dataobject.DisplayMode

/**
 * Only the light style, container and background styles are required; each dark counterpart may be
 * null.
 */
data class NotificationModuleModel(
    val layout: DisplayMode,
    val hiddenWhenSubscribed: Boolean,
    val title: TextObjectModel?,
    val text: TextObjectModel?,
    val subscriptionButton: ButtonModuleModel.SubscriptionButtonModuleModel?,
    override val style: StyleModel,
    override val darkStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val darkBackgroundStyle: StyleModel?,
    override val darkContainerStyle: StyleModel?,
): BaseModuleModel()
