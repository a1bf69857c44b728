package app.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fonts.robotoStyles
import tordeno.di.StringIds

/**
 * Displays the initial state of the podcast audio view.
 */
@Composable
fun PodcastModuleInitialAudioView(
    hasCover: Boolean,
    actionPlay: () -> Unit,
    duration: String,
    modifier: Modifier = Modifier
) {
    // Obtiene los valores de dimensión desde el contexto global.
    val dimens = defaultPodcastDimensions.current

    // Row principal que distribuye el contenido en horizontal.
    Row(
        modifier = modifier.fillMaxWidth(), // El Row ocupa todo el ancho disponible.
        horizontalArrangement = Arrangement.Start, // Alinea los elementos al inicio del Row.
        verticalAlignment = Alignment.CenterVertically // Centra los elementos verticalmente.
    ) {
        // Parte izquierda con el botón de reproducción y el título.
        Row(
            modifier = Modifier.weight(dimens.initialViewLeftWeight), // Ajusta el peso de la fila.
            horizontalArrangement = Arrangement.Start, // Alinea los elementos al inicio.
            verticalAlignment = Alignment.CenterVertically // Centra los elementos verticalmente.
        ) {
            // Botón para iniciar la reproducción.
            ButtonPlayPause(
                action = actionPlay,
                painter = painterResource(PodcastIcons.play)
            )

            // Espaciador entre el botón y el título.
            Spacer(modifier = Modifier.width(dimens.initialViewSpacer))

            // Texto del título.
            Text(
                text = stringResource(StringIds.titleRes),
                color = Color.White,
                fontSize = dimens.listenTextSize.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoStyles
            )
        }

        // Parte derecha mostrando la duración.
        Row(
            modifier = Modifier.weight(dimens.initialViewRightWeight), // Ajusta el peso de la fila.
            horizontalArrangement = Arrangement.End, // Alinea los elementos al final.
            verticalAlignment = Alignment.CenterVertically // Centra los elementos verticalmente.
        ) {
            // Texto con la duración.
            Text(
                text = duration,
                color = Color.White,
                fontSize = dimens.durationTextSize.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoStyles
            )

            // Icono de verificación que aparece si hay una carátula disponible.
            if (hasCover) {
                // Espaciador antes del icono de verificación.
                Spacer(modifier = Modifier.width(dimens.initialViewCheckSpacer))

                // Icono de verificación.
                Image(
                    painter = painterResource(PodcastIcons.check),
                    contentDescription = null,
                    modifier = Modifier.size(dimens.initialViewCheckSize) // Ajusta el tamaño del icono.
                )
            }
        }
    }
}
