package app.podcast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.model.AudioPlayerViewModel
import app.audio.model.AudioComposable
import fonts.robotoStyles
import app.audio.model.AudioTimeFormatter

/**
 * Displays a button with an icon to control audio playback.
 */
@Composable
fun ButtonSeekTo(action: () -> Unit, painter: Painter) {
    // Fixed white tint, so every seek icon looks the same on the dark player whatever colours the
    // painter holds; ButtonsPlayer uses this for both seek back and seek forward.
    val color = Color.White // Color de los iconos.

    // Icono que actúa como botón.
    Icon(
        painter = painter, // Icono del botón.
        contentDescription = null, // Sin descripción de accesibilidad.
        modifier = Modifier
            .size(40.dp) // Tamaño del icono.
            .clickable(onClick = { action() }), // Hace que el icono sea interactivo.
        tint = color // Aplica el color de los iconos.
    )
}

/**
 * Displays a row of buttons to control audio playback.
 */
@Composable
fun ButtonsPlayer(
    pause: () -> Unit,
    seekBack: () -> Unit,
    seekForward: () -> Unit,
    isPlaying: Boolean
) {
    // Fila que contiene los botones con espaciado uniforme.
    Row(
        horizontalArrangement = Arrangement.spacedBy(20.dp), // Espaciado entre los botones.
        verticalAlignment = Alignment.CenterVertically // Centra los botones verticalmente.
    ) {
        // Botón para retroceder.
        ButtonSeekTo(
            action = seekBack, // Acción para retroceder.
            painter = painterResource(PlayerIcons.seekBack) // Icono de retroceso.
        )

        // Botón para reproducir o pausar.
        ButtonPlayPause(
            action = pause, // Acción para alternar entre reproducir y pausar.
            painter = if (isPlaying) painterResource(PodcastIcons.pause) else painterResource(PodcastIcons.play) // Icono dinámico según el estado.
        )

        // Botón para avanzar.
        ButtonSeekTo(
            action = seekForward, // Acción para avanzar.
            painter = painterResource(PlayerIcons.seekForward) // Icono de avance.
        )
    }
}

/**
 * Displays the main audio player view.
 */
@Composable
fun PodcastPlayingView(
    playerState: AudioPlayerViewModel.UiState,
    pause: () -> Unit,
    seekBack: () -> Unit,
    seekForward: () -> Unit,
    seekTo: (Float) -> Unit,
    durationFormatted: String,
    modifier: Modifier = Modifier
) {
    // Columna principal que contiene el slider, la información de progreso y los botones.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top, // Alinea los elementos arriba.
        horizontalAlignment = Alignment.CenterHorizontally // Centra los elementos horizontalmente.
    ) {
        // Slider para mostrar y controlar el progreso de la reproducción.
        AudioComposable.AudioSlider(
            Modifier.fillMaxWidth(), // El slider ocupa todo el ancho.
            Color.White,
            false,
            playerState.progress, // Progreso actual.
            seekTo // Acción para buscar una posición.
        )

        // Fila que muestra el tiempo actual y la duración total.
        Row(
            modifier = Modifier.fillMaxWidth(), // Ocupa todo el ancho disponible.
            horizontalArrangement = Arrangement.SpaceBetween, // Espaciado entre elementos.
            verticalAlignment = Alignment.Top // Alinea los elementos arriba.
        ) {
            // Texto con el tiempo actual de reproducción.
            Text(
                text = AudioTimeFormatter().formatDuration(playerState.currentPosition), // Formatea el tiempo actual.
                style = TextStyle(
                    color = Color.White, // Color del texto.
                    fontSize = 14.sp, // Tamaño del texto.
                    fontWeight = FontWeight.Bold, // Peso del texto.
                    fontFamily = robotoStyles // Familia de fuente.
                )
            )

            // Espaciador flexible entre los dos textos.
            Spacer(modifier = Modifier.weight(1f))

            // Texto con la duración total de la pista.
            Text(
                text = durationFormatted, // Duración formateada proporcionada externamente.
                style = TextStyle(
                    color = Color.White, // Color del texto.
                    fontSize = 14.sp, // Tamaño del texto.
                    fontWeight = FontWeight.Bold, // Peso del texto.
                    fontFamily = robotoStyles // Familia de fuente.
                )
            )
        }

        // Muestra los botones de control de reproducción.
        ButtonsPlayer(
            pause = pause, // Acción para pausar o reanudar.
            seekBack = seekBack, // Acción para retroceder.
            seekForward = seekForward, // Acción para avanzar.
            isPlaying = playerState.playingState is AudioPlayerViewModel.PlayingState.Playing // Estado actual de reproducción.
        )
    }
}
