/*
 * Defines a full-width, pill-shaped outlined button with centered text, colored from theme color
 * tokens.
 */
package ui.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font2.TextStyles
import remoteimage.ThemeColorToken

@Composable
fun BigTransparentRoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape(50) means 50 percent of the size, which gives fully round ends. All five
    // elevation values are zero, so the button stays flat in every state. The border and the text
    // share the Content color on a Container background.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(ThemeColorToken.Container)),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
        border = BorderStroke(1.dp, colorResource(ThemeColorToken.Content))
    ) {
        // The text also fills the width, so TextAlign.Center centers it across the whole button
        // rather than within the text's own measured width.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ThemeColorToken.Content),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = TextStyles.rubrikStyles,
            textAlign = TextAlign.Center
        )
    }
}
