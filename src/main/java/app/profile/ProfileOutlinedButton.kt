/*
 * Draws a full-width outlined button of fixed height whose shape, border width and label style
 * come from the provided outlinedButtonDimensions. Callers pass the label and click action and may
 * override the two colors, which default to app color resources.
 */
package app.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.textobject.stripPlatformStyle
import ca.brideria.android.lapressemobile.R

@Composable
fun ProfileOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = colorResource(R.color.containerBackgroundColor),
    labelColor: Color = colorResource(R.color.labelColor),
) {
    val dimensions = ProfileDimensionsLocal.current.outlinedButtonDimensions

    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(dimensions.height)
            .fillMaxWidth(),
        shape = RoundedCornerShape(dimensions.buttonCornerSize),
        border = BorderStroke(dimensions.buttonCornerStrokeWidth, labelColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor
        )
    ) {
        Text(
            text = text,
            color = labelColor,
            style = LocalTextStyle.current
                .merge(dimensions.textStyle)
                .stripPlatformStyle(),
        )
    }
}
