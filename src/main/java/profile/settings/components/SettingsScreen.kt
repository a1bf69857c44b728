/*
 * Builds the settings screen with Jetpack Compose. The view-model overload of SettingsScreen
 * collects the view model's state and hands its values and method references to the stateless
 * overload. That overload lays the sections out in one scrolling column. Values flow down as plain
 * parameters and user input flows back up through lambdas, so each private section only renders
 * what it is given and reports taps. Notifications, the ad button and consent render only when
 * their flags or predicates are true; display, videos and the closing spacer always render.
 */
package profile.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import notification.NotificationChannel
import app.profile.Description
import app.profile.ProfileDimensions
import app.profile.ProfileDimensionsLocal
import app.profile.ProfileOutlinedButton
import app.profile.SectionTitle
import app.profile.Subtitle
import app.profile.drawSectionDivider
import app.profile.Section
import app.profile.SectionButton
import ca.brideria.android.lapressemobile.R
import app.settings3.SettingsViewModel
import jalvero.tordeno.base.service.PreferenceService

/**
 * Groups the theme picker and the text-size explanation in one Section with no description; the
 * theme change is only forwarded through updateThemeMode, never applied here.
 */
@Composable
private fun Display(appThemeMode: PreferenceService.ThemeMode, updateThemeMode: (PreferenceService.ThemeMode) -> Unit, modifier: Modifier = Modifier) {
    Section(
        modifier = modifier,
        title = stringResource(id = R.string.settings_display_title),
        description = null,
    ) {
        AppThemeModeSetting(appThemeMode = appThemeMode, onAppThemeModeSelected = updateThemeMode)
        // The divider gets bottom padding only, so the text-size subtitle starts one default
        // vertical padding below the theme radio buttons.
        drawSectionDivider(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = ProfileDimensions.defaultVerticalPadding,
                )
        )
        // Only the start edge is padded, unlike the Description below, which pads both horizontal
        // edges.
        Subtitle(
            text = stringResource(id = R.string.settings_text_size),
            modifier = Modifier
                .padding(
                    start = ProfileDimensions.defaultHorizontalPadding,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                )
        )
        Description(
            text = stringResource(id = R.string.settings_display_explanation),
            modifier = Modifier
                .padding(top = ProfileDimensionsLocal.current.subtitleToDescriptionPadding)
                .padding(horizontal = ProfileDimensions.defaultHorizontalPadding),
        )
    }
}

/**
 * Adds blank space at the foot of the scrolling column, with its height read from the current
 * ProfileDimensionsLocal value.
 */
@Composable
private fun EndBlock(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier.height(ProfileDimensionsLocal.current.endblockVerticalPadding)
    )
}

/**
 * Renders the notifications block: a call-to-action button, then one switch per notification
 * channel, separated by dividers, on the container background colour.
 */
@Composable
private fun Notifications(
    onCtaClicked: () -> Unit,
    updateBreakingNews: (Boolean) -> Unit,
    updatePersonalized: (Boolean) -> Unit,
    areNotificationsEnabled: () -> Boolean,
    breakingNewsEnabled: Boolean,
    personalizedNotificationsEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        SectionTitle(
            title = stringResource(id = R.string.settings_notification_title),
        )
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.containerBackgroundColor)),
        ) {
            // areNotificationsEnabled is called during composition, so the button label is chosen
            // again on every recomposition of this section: the configure text when it returns
            // true, the activate text otherwise.
            SectionButton(
                stringResource(
                    id = if (areNotificationsEnabled()) {
                        R.string.settings_notifications_config
                    } else {
                        R.string.settings_activate_notifications
                    }
                ),
                onClick = onCtaClicked,
            )
            drawSectionDivider()
            SwitchSetting(
                title = stringResource(id = NotificationChannel.COMMON.channelName),
                description = NotificationChannel.COMMON.description?.let { stringResource(id = it) },
                checked = breakingNewsEnabled,
                onSwitchValueChanged = updateBreakingNews,
                modifier = Modifier.semantics {
                    testTag = "breaking_news_notifications_setting"
                }
            )
            drawSectionDivider()
            SwitchSetting(
                title = stringResource(id = NotificationChannel.PERSONALIZED.channelName),
                description = NotificationChannel.PERSONALIZED.description?.let { stringResource(id = it) },
                checked = personalizedNotificationsEnabled,
                onSwitchValueChanged = updatePersonalized,
                modifier = Modifier.semantics {
                    testTag = "personalized_notifications_setting"
                }
            )
        }
    }
}

/**
 * Stateless form of the screen, driven entirely by parameters, which is what allows it to be shown
 * with fixed values. Section order is fixed: notifications, display, videos, ad settings, consent,
 * end block.
 */
@Composable
fun SettingsScreen(
    appThemeMode: PreferenceService.ThemeMode,
    autoPlayVideoEnabled: Boolean,
    breakingNewsEnabled: Boolean,
    personalizedNotificationsEnabled: Boolean,
    showConsentPreference: Boolean,
    showNotifications: Boolean,
    updateThemeMode: (PreferenceService.ThemeMode) -> Unit,
    updateAutoPlayVideoEnabled: (Boolean) -> Unit,
    updateBreakingNewsNotificationEnabled: (Boolean) -> Unit,
    updatePersonalizedNotificationEnabled: (Boolean) -> Unit,
    areNotificationsEnabled: () -> Boolean,
    isAdDeveloperModeEnabled: () -> Boolean,
    onCtaClicked: (SettingsViewModel.SettingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberScrollState keeps the scroll offset across recompositions. Spacing between sections
    // comes from LocalSettingsDimensions rather than from padding on each child.
    Column(
        modifier = modifier
            .background(color = colorResource(id = R.color.backgroundColor))
            .verticalScroll(
                state = rememberScrollState(),
            ),
        verticalArrangement = LocalSettingsDimensions.current.contentVerticalArrangement,
    ) {

        // The section is left out of the composition entirely when the flag is false, so its
        // switches and button carry no tags then.
        if (showNotifications) {
            Notifications(
                onCtaClicked = { onCtaClicked(SettingsViewModel.SettingAction.NOTIFICATIONS) },
                updateBreakingNews = updateBreakingNewsNotificationEnabled,
                updatePersonalized = updatePersonalizedNotificationEnabled,
                areNotificationsEnabled = areNotificationsEnabled,
                breakingNewsEnabled = breakingNewsEnabled,
                personalizedNotificationsEnabled = personalizedNotificationsEnabled
            )
        }

        Display(
            appThemeMode = appThemeMode,
            updateThemeMode = updateThemeMode
        )

        Videos(
            autoPlayVideoEnabled = autoPlayVideoEnabled,
            updateAutoPlayVideoEnabled = updateAutoPlayVideoEnabled,
        )

        // Evaluated on each recomposition of the screen; when it returns true, a single button on
        // the container background sends the ADVERTISER action.
        if (isAdDeveloperModeEnabled()) {
            SectionButton(
                text = stringResource(id = R.string.settings_ad_title),
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.containerBackgroundColor)
                    ),
                onClick = { onCtaClicked(SettingsViewModel.SettingAction.ADVERTISER) },
            )
        }

        // The consent section is shown only when showConsentPreference is true.
        if (showConsentPreference) {
            Consent(
                onCtaClicked = { onCtaClicked(SettingsViewModel.SettingAction.CONSENT_PREFERENCES) }
            )
        }

        // Placed last so the spacer ends up after whichever optional sections were rendered.
        EndBlock()
    }
}

/**
 * Connects the view model to the stateless overload and tags the root as settings_screen for UI
 * tests.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes to the flow, so each new state value recomposes this function and
    // passes the fresh fields down.
    val settingsState by viewModel.readOnlyThemeState.collectAsState()

    SettingsScreen(
        appThemeMode = settingsState.appThemeMode,
        autoPlayVideoEnabled = settingsState.autoPlayVideoEnabled,
        breakingNewsEnabled = settingsState.legacyBreakingNewsNotificationsEnabled,
        personalizedNotificationsEnabled = settingsState.legacyPersonalizedNotificationEnabled,
        showConsentPreference = viewModel.isBreakingNewsOn(),
        showNotifications = viewModel.isFeatureDisabledValue(),
        updateThemeMode = viewModel::setAppThemeMode,
        updateAutoPlayVideoEnabled = viewModel::setAutoPlayVideoEnabled,
        updateBreakingNewsNotificationEnabled = viewModel::setBreakingNewsEnabled,
        updatePersonalizedNotificationEnabled = viewModel::setPersonalizedNotificationsEnabled,
        areNotificationsEnabled = viewModel::areNotificationsEnabled,
        isAdDeveloperModeEnabled = viewModel::isAdDeveloperModeEnabled,
        onCtaClicked = viewModel::onAction,
        modifier = modifier.testTag("settings_screen"),
    )
}

/**
 * Renders the single video autoplay switch under its own section title.
 */
@Composable
private fun Videos(
    autoPlayVideoEnabled: Boolean,
    updateAutoPlayVideoEnabled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        SectionTitle(
            title = stringResource(id = R.string.settings_video_title),
        )
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.containerBackgroundColor)),
        ) {
            SwitchSetting(
                title = stringResource(id = R.string.settings_videoAutoplay),
                description = null,
                checked = autoPlayVideoEnabled,
                onSwitchValueChanged = { updateAutoPlayVideoEnabled(!autoPlayVideoEnabled) },
                modifier = Modifier.semantics {
                    testTag = "video_autoplay_setting"
                },
            )
        }
    }
}

/**
 * Draws one radio row for each ThemeMode; the row whose mode equals appThemeMode is selected. A
 * click only reports the chosen mode, so the selection moves only when the caller passes a new
 * appThemeMode back in.
 */
@Composable
fun AppThemeModeSetting(
    appThemeMode: PreferenceService.ThemeMode,
    onAppThemeModeSelected: (PreferenceService.ThemeMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.testTag("app_theme_mode_setting")
    ) {
        Subtitle(
            text = stringResource(id = R.string.settings_app_theme_mode_title),
            modifier = Modifier
                .padding(horizontal = ProfileDimensions.defaultHorizontalPadding)
        )
        Description(
            text = stringResource(id = R.string.settings_app_theme_mode_description),
            modifier = Modifier
                .padding(top = ProfileDimensionsLocal.current.subtitleToDescriptionPadding)
                .padding(horizontal = ProfileDimensions.defaultHorizontalPadding)
                .padding(bottom = LocalSettingsDimensions.current.descriptionToSettingPadding)
        )

        // entries walks the enum in declaration order, so adding a ThemeMode constant adds a row
        // automatically, and that constant must provide a label string resource.
        PreferenceService.ThemeMode.entries.forEach { themeMode ->
            RadioButtonSetting(
                selected = (appThemeMode == themeMode),
                label = stringResource(id = themeMode.label),
                onClick = {
                    onAppThemeModeSelected(themeMode)
                },
                modifier = Modifier
                    .semantics {
                        // Each row is tagged with its enum constant's name, so renaming a constant
                        // changes the tag that tests look for.
                        testTag = themeMode.name
                    }
            )
        }
    }
}

/**
 * Shows the consent explanation with one outlined button, using the button-section content
 * dimensions from ProfileDimensionsLocal instead of the default Section spacing.
 */
@Composable
private fun Consent(onCtaClicked: () -> Unit, modifier: Modifier = Modifier) {
    Section(
        modifier = modifier,
        title = stringResource(id = R.string.settings_consent_title),
        subtitle = stringResource(id = R.string.settings_consent_subtitle),
        description = stringResource(id = R.string.settings_consent_description),
        sectionContentDimensions = ProfileDimensionsLocal.current.buttonSectionContentDimensions,
    ) {
        ProfileOutlinedButton(
            text = stringResource(id = R.string.settings_consent_button_text),
            onClick = onCtaClicked,
        )
    }
}
