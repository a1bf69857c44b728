package app.feed.postui

import app.textobject.TextObjectModel

/**
 * UI representation of text content with line limit constraints.
 * 
 * Combines text object data with display constraints for UI rendering.
 * 
 * @property maxLines Maximum number of lines to display
 * @property textObjectModel Text object data to display
 */
data class UiText(
    val maxLines: Int,
    val textObjectModel: TextObjectModel
)
