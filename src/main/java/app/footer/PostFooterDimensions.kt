/*
 * Groups the spacing values for a post footer, with action button sizes set to the regular set
 * unless a caller supplies others.
 */
package app.footer

import androidx.compose.ui.unit.Dp
import app.ui.actionbuttons.ActionButtonsDimensions
import app.ui.actionbuttons.regularActionButtonsDimensions

data class PostFooterDimensions(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val footerDateSpacing: Dp,
    val actionButtonsDimensions: ActionButtonsDimensions = regularActionButtonsDimensions()
)
