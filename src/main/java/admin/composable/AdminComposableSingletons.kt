package admin.composable

import androidx.compose.runtime.Composable
import ca.brideria.android.lapressemobile.R
import app.cache.g_2
import app.layout.p3_2
import j1.cb_2
import j1.l2_2
import androidx.compose.ui.text.style.TextAlign

/**
 * Shared text contents (field titles and button labels) used by the admin screen composables.
 */
object AdminComposableSingletons {
    /**
     * Each value is built once, when the object is first used, so every screen that reads it gets
     * the same lambda instance.
     */
    val showComposeButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_show_compose_button),
            style = l2_2.a.e().s()
        )
    }
    val notificationsSettingsButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_notifications_settings),
            style = l2_2.a.e().s()
        )
    }
    /**
     * Literal text, not a string resource, so it reads the same in every locale. The same holds
     * for the bridge choice and Firebase share labels.
     */
    val emulatorButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            "Emulator",
            style = l2_2.a.e().s()
        )
    }

    val apiMockAddressTitle: @Composable () -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_apiMockAddress),
            color = l2_2.a.a().N()
        )
    }
    /**
     * No style is passed here, so the call's default text style applies. The same is true of the
     * logout, notice and crash labels.
     */
    val forceLeakButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_forceLeak)
        )
    }
    val showRemoteConfigButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_showRemoteConfig),
            style = l2_2.a.e().s()
        )
    }
    val featureOverrideButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_feature_override_configuration_app_bar_title),
            style = l2_2.a.e().s()
        )
    }
    val didomiNoticeIdTitle: @Composable () -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_didomi_notice_id),
            color = l2_2.a.a().N()
        )
    }
    val brazeContentButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_braze_content_button),
            style = l2_2.a.e().s()
        )
    }
    val bridgeChoiceButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            "Choix Bridge",
            style = l2_2.a.e().s()
        )
    }
    val showGameButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_show_game_button),
            style = l2_2.a.e().s()
        )
    }
    val feedUrlTitle: @Composable () -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_feedUrlTitle),
            color = l2_2.a.a().N()
        )
    }
    val bridgeUrlTitle: @Composable () -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_bridgeUrlTitle),
            color = l2_2.a.a().N()
        )
    }
    val showLogButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_show_log_button),
            style = l2_2.a.e().s()
        )
    }

    /**
     * The label comes from the string resources of the co.optable.android_sdk package, not the
     * app's own R, so its text follows that library's resources.
     */
    val copyButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(co.optable.android_sdk.R.string.copy),
            color = l2_2.a.a().N()
        )
    }


    val oktaLogoutButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_security_okta_logout)
        )
    }

    val didomiShowNoticeButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_didomi_show_notice_button)
        )
    }

    val didomiResetConsentButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_didomi_reset_consent_button),
            textAlign = TextAlign.b.a()
        )
    }

    /**
     * maxLines = 1 keeps this longer label on a single line instead of wrapping inside the button.
     */
    val didomiClearConsentNoticesButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_didomi_clear_consent_notices),
            textAlign = TextAlign.b.a(),
            maxLines = 1
        )
    }

    val chooseEnvironmentButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_choose_environment),
            style = l2_2.a.e().s()
        )
    }

    val shareFirebaseUserIdButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            "Share Firebase User ID with Braze",
            style = l2_2.a.e().s()
        )
    }

    val forceCrashButtonContent: @Composable p3_2.() -> Unit = @Composable {
        cb_2.j(
            g_2.a(R.string.admin_forceCrash)
        )
    }
}
