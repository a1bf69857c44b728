/*
 * A composable login call-to-action: a flat red text button of fixed 48 dp size with fully rounded
 * corners. Its white bold label comes from a string resource, and taps go straight to onClick.
 */
package signin.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.analytics2.StringIds
import app.font2.TextStyles

@Composable()
fun LoginCta(modifier: Modifier = Modifier,
    onClick: () -> Unit) {
  // size is chained onto the caller's modifier, so the caller's modifiers apply first and the
  // fixed 48 dp width and height follow.
  val size = modifier .size(48.dp)
  // A 48 dp corner radius on a 48 dp-tall button rounds the ends completely.
  val shape = RoundedCornerShape(48.dp)
  val colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFE1001A))
  // Zero elevation in both the default and pressed states keeps the button flat, with no shadow
  // change on press.
  val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp,
	pressedElevation = 0.dp)
  TextButton(onClick = onClick, modifier = size, shape = shape,
	elevation = elevation, colors = colors) {
     // Negative em spacing tightens the letters in proportion to the font size; at 16 sp, -0.02 em
     // is about -0.32 sp.
     Text(text = stringResource(StringIds.loginCta),
 	color = Color.White,
 	fontSize = 16.sp,
 	fontFamily = TextStyles.rubrikStyles,
 	fontWeight = FontWeight.Bold,
 	fontStyle = FontStyle.Normal,
 	letterSpacing = (-.02).em)
  }
}
