/*
 * Builds the login prompt dialog: a rounded, padded column holding an upper-cased title, a body, a
 * gap, the login button and a text dismiss label. LoginAlertDialog fills the body with a
 * string-resource message and hands off to BasicLoginAlertDialog, which accepts any composable
 * body. The dimensions arrive as parameters and are also published through
 * LocalLoginDialogDimensions around the Dialog, so body content can read them. onDismiss is wired
 * both to the dialog's own dismiss request and to the dismiss label.
 */
package app.login.dimensions

import androidx.annotation.StringRes
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import fonts.appFontFamily
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.intl.Locale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import resources.R
import androidx.compose.ui.text.toUpperCase
import signin.ui.LoginCta
import app.textobject.stripPlatformStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * This is the message-only form of the dialog. messageDimensions style only the message, while
 * dimensions style everything else.
 */
@Composable
internal fun LoginAlertDialog(
  onLoginClick: () -> Unit,
  onDismiss: () -> Unit,
  dimensions: DialogDimensions,
  messageDimensions: DialogMessageDimensions,
  @StringRes titleId: Int,
  @StringRes messageId: Int
) {

  BasicLoginAlertDialog(
    onLoginClick = onLoginClick,
    onDismiss = onDismiss,
    dimensions = dimensions,
    titleId = titleId,
    bodyContent = {
      DialogMessage(
        dimensions = messageDimensions,
        messageId = messageId
      )
    }
  )
}

@Composable
internal fun BasicLoginAlertDialog(
  onLoginClick: () -> Unit,
  onDismiss: () -> Unit,
  dimensions: DialogDimensions,
  @StringRes titleId: Int,
  bodyContent: @Composable () -> Unit
) {

  // The provider wraps Dialog rather than the column, so the local is already set when the dialog
  // window's content is composed.
  provideDimensions(dimensions = dimensions) {
    // With Dialog's default properties, back presses and taps outside the dialog call onDismiss,
    // the same callback the dismiss label uses.
    Dialog(onDismissRequest = onDismiss) {
      // clip comes before background so the fill follows the rounded corners. The padding comes
      // after background, so the colour also covers the padded band around the children.
      Column(
        modifier = Modifier
          .clip(RoundedCornerShape(dimensions.cornerSize))
          .background(colorResource(id = R.color.dialog_background))
          .padding(
            horizontal = dimensions.horizontalPadding,
            vertical = dimensions.verticalPadding
          ),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {

        // The call order here is the on-screen order from top to bottom.
        Title(dimensions = dimensions, titleId = titleId)
        bodyContent()
        // This gap between the body and the login button is fixed and is added on top of any
        // padding the body applies itself.
        Spacer(modifier = Modifier.height(dimensions.messageToCtaDividerHeight))
        // fillMaxWidth spans the column's width, which is already narrowed by its horizontal
        // padding.
        LoginCta(
          modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensions.loginCtaVerticalPadding),
          onClick = onLoginClick
        )
        DismissCta(dimensions = dimensions, onDismiss = onDismiss)
      }
    }
  }
}

@Composable
private fun Title(dimensions: DialogDimensions, @StringRes titleId: Int) {
  // Upper-casing uses the current locale, so locale-specific case rules apply, such as Turkish
  // dotted and dotless i.
  Text(text = stringResource(id = titleId).toUpperCase(
    Locale.current),
    modifier = Modifier.padding(vertical = dimensions.titleVerticalPadding),
    color = colorResource(id = R.color.dialog_text),
    fontSize = dimensions.titleFontSize,
    fontStyle = FontStyle.Normal,
    fontWeight = FontWeight.Medium,
    fontFamily = appFontFamily(),
    lineHeight = dimensions.titleLineHeight,
    textAlign = TextAlign.Center,
    style = LocalTextStyle.current.stripPlatformStyle()
  )
}

/**
 * Unlike the title, the message keeps the string's own casing, uses normal weight and takes
 * letterSpacing from DialogMessageDimensions.
 */
@Composable
internal fun DialogMessage(dimensions: DialogMessageDimensions, @StringRes messageId: Int) {
  Text(
    text = stringResource(id = messageId),
    modifier = Modifier.padding(vertical = dimensions.messageVerticalPadding),
    color = colorResource(id = R.color.dialog_text),
    fontSize = dimensions.messageFontSize,
    fontStyle = FontStyle.Normal,
    fontWeight = FontWeight.Normal,
    fontFamily = appFontFamily(),
    letterSpacing = dimensions.letterSpacing,
    lineHeight = dimensions.messageLineHeight,
    textAlign = TextAlign.Center,
    style = LocalTextStyle.current.stripPlatformStyle()
  )
}

@Composable
private fun DismissCta(dimensions: DialogDimensions, onDismiss: () -> Unit) {
  // The first padding sits outside clickable and acts as a margin that doesn't respond to taps.
  // The ripple is unbounded with a fixed radius, so it can spread past the label's bounds. The
  // remembered interaction source keeps press state across recompositions.
  Text(
    text = stringResource(id = R.string.dismiss),
    modifier = Modifier
      .padding(vertical = dimensions.dismissCtaVerticalMargin)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(
          bounded = false,
          radius = dimensions.dismissCtaRippleRadius
        ),
        onClick = onDismiss
      )
      // Applied on every side, enlarging the touch area around the label
      .padding(dimensions.dismissCtaVerticalPadding),
    color = colorResource(id = R.color.dialog_dismiss_text),
    fontSize = dimensions.dismissCtaFontSize,
    fontStyle = FontStyle.Normal,
    fontWeight = FontWeight.Medium,
    fontFamily = appFontFamily(),
    letterSpacing = dimensions.letterSpacing,
    style = LocalTextStyle.current.stripPlatformStyle()
  )
}
