/*
 * Holds the corner, padding, spacing and type sizes for the login dialog and makes them available
 * to composables inside the dialog through a static composition local. The local defaults to null,
 * so code that reads it outside provideDimensions gets null rather than a value.
 */
package app.login.dimensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The Cta fields size the login and dismiss buttons. letterSpacing is applied to the dismiss
 * label, while the message text takes its spacing from DialogMessageDimensions instead.
 */
data class DialogDimensions(
  val cornerSize: Dp,
  val horizontalPadding: Dp,
  val verticalPadding: Dp,
  val letterSpacing: TextUnit,
  val messageToCtaDividerHeight: Dp,
  val titleVerticalPadding: Dp,
  val titleFontSize: TextUnit,
  val titleLineHeight: TextUnit,
  val loginCtaVerticalPadding: Dp,
  val dismissCtaVerticalMargin: Dp,
  val dismissCtaVerticalPadding: Dp,
  val dismissCtaFontSize: TextUnit,
  val dismissCtaRippleRadius: Dp
)

/**
 * The login dialog's dimensions for the content BasicLoginAlertDialog composes.
 */
internal val LocalLoginDialogDimensions = staticCompositionLocalOf<DialogDimensions?> { null }

/**
 * Makes LocalLoginDialogDimensions resolve to the given dimensions within content. Because the
 * local is static, providing a different value recomposes all of content, not only its readers.
 */
@Composable
internal fun provideDimensions(dimensions: DialogDimensions, content: @Composable () -> Unit) {
  CompositionLocalProvider(LocalLoginDialogDimensions provides dimensions, content = content)
}
