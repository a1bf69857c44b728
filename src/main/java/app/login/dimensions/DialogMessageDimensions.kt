/*
 * Carries the padding, font size, line height and letter spacing for the dialog's body message.
 */
package app.login.dimensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class DialogMessageDimensions(
  val messageVerticalPadding: Dp,
  val messageFontSize: TextUnit,
  val messageLineHeight: TextUnit,
  val letterSpacing: TextUnit,
  val backgroundIconPaddingStart: Dp
)
