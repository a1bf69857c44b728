package app.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.font2.TextStyles
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import progress.indicatorProgress
import resources.DrawableIds
import tordeno.di.StringIds
import androidx.compose.ui.unit.sp

/**
 * Podcast restart bar.
 * On the left, a restart button is shown next to a heading text and a progress indicator.
 *
 * On the right, the remaining time is displayed.
 *
 * @param modifier The modifier applied to the outer row
 * @param progress the progress of the track
 * @param timeRemaining the remaining time text
 * @param restart  the lambda that will restart the podcast.
 *
 */
@Composable
fun PodcastRestartView(
    progress: Float,
    timeRemaining: String,
    restart: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = defaultPodcastDimensions.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 2f against the time row's 1f gives this group two thirds of the width left by the
        // outer row, e.g. 300 dp splits into 200 and 100.
        Row(
            modifier = Modifier.weight(2f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Restart button
            ButtonPlayPause(
                action = {
                    restart()
                },
                painter = painterResource(DrawableIds.restartIcon)
            )

            // Fixed gap between the button and the text column, taken from the podcast dimensions.
            Spacer(modifier = Modifier.width(dimens.restartViewHorizontalSpace))
            Column(
                verticalArrangement = Arrangement.spacedBy(dimens.restartViewVerticalSpace),
                horizontalAlignment = Alignment.Start
            ) {
                // Heading text
                Text(
                    text = stringResource(StringIds.titleRes),
                    color = Color.White,
                    fontSize = dimens.listenTextSize.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = TextStyles.rubrikStyles
                )
                // The raw progress goes through indicatorProgress before it reaches the indicator.
                LinearProgressIndicator(
                    indicatorProgress(progress),
                    Modifier.fillMaxWidth(),
                    Color.White,
                    Color.Gray,
                    StrokeCap.Round,
                )
            }
        }
        // Weight 1f takes the remaining third of the width beside the restart group.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The remaining time is shown exactly as passed in; no formatting happens here.
            Text(
                text = timeRemaining,
                color = Color.White,
                fontSize = dimens.durationTextSize.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = TextStyles.rubrikStyles
            )
        }
    }
}
