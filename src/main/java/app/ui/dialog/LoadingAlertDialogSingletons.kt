/*
 * Holds the content LoadingAlertDialog hands to Dialog: a rounded, elevated surface in the dialog
 * background colour, wrapping a row of a spinner and the loading message. Both lambdas are built
 * once with the object and reused on each show; colours, flag and text are read again whenever
 * they compose.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fonts.Fonts
import app.resources.ColorIds
import app.resources.StringIds
import settings.FeatureFlags

object LoadingAlertDialogSingletons {

    // Row with the progress indicator followed by the loading message.
    private val loadingIndicatorLambda: @Composable () -> Unit = {
        Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
            // One inset goes before the spinner and after the message, keeping the row symmetric.
            val padding = 24.dp
            // Spinner and message share one colour rule: white while FeatureFlags.isEnabled() is
            // true, black otherwise.
            CircularProgressIndicator(
                Modifier.padding(start = padding),
                color = if (FeatureFlags.isEnabled()) Color.White else Color.Black,
            )
            // With 20 dp row padding and the 24 dp insets, content sits 44 dp from each side of
            // the surface.
            Spacer(Modifier.width(16.dp))
            Text(
                stringResource(StringIds.loadingMessage),
                Modifier.padding(end = padding),
                style = TextStyle(
                    color = if (FeatureFlags.isEnabled()) Color.White else Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Fonts.fontFamily(),
                ),
            )
        }
    }

    // Rounded surface that hosts the loading indicator row.
    val loadingDialogLambda: @Composable () -> Unit = {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = colorResource(ColorIds.dialogBackground),
            elevation = 4.dp,
            content = loadingIndicatorLambda,
        )
    }
}
