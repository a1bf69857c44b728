/*
 * Holds six prebuilt composable lambdas, each rendering one string resource as Material 3 Text.
 * The first four take no receiver and color the text with the theme's secondary color. The last
 * two have a RowScope receiver and use the labelLarge typography instead of a color.
 */
package admin.game.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ca.brideria.android.lapressemobile.R

object ComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.admin_feedUrlTitle),
            color = MaterialTheme.colorScheme.secondary
        )
    }

    val lambda2: @Composable () -> Unit = {
        Text(
            stringResource(R.string.admin_game_archive_progress),
            color = MaterialTheme.colorScheme.secondary
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text(
            stringResource(R.string.admin_game_archive_type),
            color = MaterialTheme.colorScheme.secondary
        )
    }

    val lambda4: @Composable () -> Unit = {
        Text(
            stringResource(R.string.admin_game_ad_video_tag_title),
            color = MaterialTheme.colorScheme.secondary
        )
    }

    /**
     * The RowScope receiver means this lambda can only be passed where row-scoped content is
     * expected, such as a Material 3 Button's content slot.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.admin_choose_environment),
            style = MaterialTheme.typography.labelLarge
        )
    }

    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.admin_show_game_archive_button),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
