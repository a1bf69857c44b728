/*
 * Holds reusable composable lambdas that render the admin screen's button labels and field titles
 * as single Text calls. Each lambda is stored once in an object, so every caller passing it to a
 * composable gets the same instance. Lambdas typed with a RowScope receiver fit a Material 3
 * Button content slot. Lambdas with no receiver fit title or label slots. Text looked up with
 * stringResource is resolved during composition, so it follows the current configuration and
 * locale.
 */
package admin.composable

import androidx.compose.runtime.Composable
import ca.brideria.android.lapressemobile.R
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.style.TextAlign

/**
 * Shared text contents (field titles and button labels) used by the admin screen composables.
 */
object AdminComposableSingletons {
    /**
     * Button labels here set labelLarge explicitly rather than relying on whatever text style the
     * surrounding button provides.
     */
    val showComposeButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_show_compose_button),
            style = MaterialTheme.typography.labelLarge
        )
    }
    val notificationsSettingsButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_notifications_settings),
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * This label is a string literal rather than a resource, so it shows the same text in every
     * locale.
     */
    val emulatorButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            "Emulator",
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Field titles take no receiver and use the theme's secondary colour to set them apart from
     * the values they label.
     */
    val apiMockAddressTitle: @Composable () -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_apiMockAddress),
            color = MaterialTheme.colorScheme.secondary
        )
    }
    /**
     * No style or colour is passed, so this label takes the text style and colour the enclosing
     * button content provides.
     */
    val forceLeakButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_forceLeak)
        )
    }
    val showRemoteConfigButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_showRemoteConfig),
            style = MaterialTheme.typography.labelLarge
        )
    }
    val featureOverrideButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_feature_override_configuration_app_bar_title),
            style = MaterialTheme.typography.labelLarge
        )
    }
    val didomiNoticeIdTitle: @Composable () -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_didomi_notice_id),
            color = MaterialTheme.colorScheme.secondary
        )
    }
    val brazeContentButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_braze_content_button),
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * This is also a literal string, so it is not resolved through resources.
     */
    val bridgeChoiceButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            "Choix Bridge",
            style = MaterialTheme.typography.labelLarge
        )
    }
    val showGameButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_show_game_button),
            style = MaterialTheme.typography.labelLarge
        )
    }
    val feedUrlTitle: @Composable () -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_feedUrlTitle),
            color = MaterialTheme.colorScheme.secondary
        )
    }
    val bridgeUrlTitle: @Composable () -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_bridgeUrlTitle),
            color = MaterialTheme.colorScheme.secondary
        )
    }
    val showLogButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_show_log_button),
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * The text comes from another library's R class, not the app's, so editing the app's strings
     * leaves this label unchanged. Unlike the other button labels, it uses the secondary colour
     * and no explicit typography.
     */
    val copyButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(co.optable.android_sdk.R.string.copy),
            color = MaterialTheme.colorScheme.secondary
        )
    }


    /**
     * Like the other labels with no style argument, it inherits the button's text style.
     */
    val oktaLogoutButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_security_okta_logout)
        )
    }

    val didomiShowNoticeButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_didomi_show_notice_button)
        )
    }

    /**
     * Centre alignment keeps the text centred on every line if the label wraps inside a narrow
     * button.
     */
    val didomiResetConsentButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_didomi_reset_consent_button),
            textAlign = TextAlign.Center
        )
    }

    /**
     * maxLines = 1 keeps the label on one line; text that does not fit is clipped, the default
     * overflow, instead of wrapping.
     */
    val didomiClearConsentNoticesButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_didomi_clear_consent_notices),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    val chooseEnvironmentButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_choose_environment),
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * This is another literal, so it is not translated when the locale changes.
     */
    val shareFirebaseUserIdButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            "Share Firebase User ID with Braze",
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * No style is passed, so this label matches the text style the enclosing button supplies.
     */
    val forceCrashButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            stringResource(R.string.admin_forceCrash)
        )
    }
}
