/*
 * Runs the onboarding flow as a Compose activity. onCreate injects the fields, sets the content
 * and starts listening for navigation events. Two view model flows drive the screen: the
 * onboarding state picks the page, the loading overlay, the permission prompt and the error
 * snackbar, while the notifications state supplies page content, which exists only once it is
 * Loaded. Page callbacks go straight to view model methods. The view model answers on its event
 * flow, and a NavigateToHomeScreen event records that onboarding was shown and replaces the task
 * with HomeActivity.
 */
package jalvero.tordeno.app.startup.new_onboarding

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.brideria.android.lapressemobile.R

import connectivity.FadeConnectionErrorView

import dimensions.LocalDimensions

import lifecycle.flow.collectWhenStarted

import dagger.android.AndroidInjection

import app.support.LoginCore

import notification2.NotificationCategory

import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.service.LoadingState
import jalvero.tordeno.base.service.PreferenceServiceImpl

import app.onboarding4.OnboardingScreen

import pages.CategoriesPage
import pages.FirstPage
import app.notification.onboarding.OnboardingNotificationCategoryTopicsScreen

import app.theme2.AppTheme

class NewOnboardingActivity : ComponentActivity() {
    /**
     * These lateinit fields are read during composition and while observing navigation, so they
     * must be assigned before onCreate calls setContent. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NotificationsOnboardingViewModel

    /**
     * Only its state is used, as the no-network flag passed to FadeConnectionErrorView.
     */
    lateinit var loadingService: LoadingState

    /**
     * Written only when a NavigateToHomeScreen event arrives.
     */
    lateinit var preferenceService: PreferenceServiceImpl

    @Composable
    @Suppress("MagicNumber")
    private fun AskForNotificationPermission(result: (Boolean) -> Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 on. Older versions treat it
        // as granted and report true without showing any dialog.
        if (Build.VERSION.SDK_INT >= 33) {
            val permissionLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    result(isGranted)
                }

            // LaunchedEffect(Unit) runs once each time this composable enters composition, so
            // recompositions do not reopen the system dialog. If isSuggestionsVisible goes false
            // and then true again, the request is made again.
            LaunchedEffect(Unit) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            result(true)
        }
    }

    @Composable
    private fun renderOnboarding() {
        AppTheme {
            renderOnboardingContent()
        }
    }

    @Suppress("LongMethod", "LongParameterList")
    @Composable
    private fun renderOnboardingContent() {
        // Collected with lifecycle awareness. The loading state below uses plain collectAsState,
        // so it keeps collecting while the activity is stopped.
        val viewState by viewModel.onboardingStateFlow.collectAsStateWithLifecycle()

        val state by viewModel.notificationsStateFlow.collectAsStateWithLifecycle()

        val hasLoadingNotification by loadingService.state.collectAsState()

        // Hoisted here, above the page lambdas, so each page keeps its scroll position when
        // OnboardingScreen removes it and later shows it again.
        val firstPageScrollState = rememberScrollState()
        val categoriesScrollState = rememberScrollState()

        // Remembered so the same host survives recomposition. The error effect below shows its
        // snackbar through this host.
        val snackbarHostState = remember { SnackbarHostState() }

        Box(modifier = Modifier.fillMaxSize()) {
            // Pages depending on the loaded state stay absent until it is loaded
            val firstPage: (@Composable () -> Unit)? =
                (state as? NotificationsOnboardingViewModel.OnboardingUiState.Loaded)?.let { loadedState ->
                    @Composable {
                        renderFirstScreen(
                            loadedState,
                            firstPageScrollState,
                        )
                    }
                }
            // Built the same way as firstPage, so both are null until the state is Loaded.
            val favoritePage: (@Composable () -> Unit)? =
                (state as? NotificationsOnboardingViewModel.OnboardingUiState.Loaded)?.let { loadedState ->
                    @Composable {
                        renderCategoriesScreen(
                            loadedState,
                            categoriesScrollState,
                        )
                    }
                }
            // Unlike the other pages, this one is also absent when the state is loaded but no
            // category is selected.
            val notificationPage: (@Composable () -> Unit)? =
                (state as? NotificationsOnboardingViewModel.OnboardingUiState.Loaded)
                    ?.selectedCategory
                    ?.let { notificationTopics ->
                        @Composable {
                            renderTopicsScreen(notificationTopics)
                        }
                    }

            // Arguments are positional, so their order must match OnboardingScreen's parameters
            // exactly.
            OnboardingScreen(
                viewState.isLoading,
                viewState.page,
                { renderLoginScreen() },
                firstPage,
                favoritePage,
                notificationPage,
                viewModel::openMissionScreen,
                viewModel::openBenefitsScreen,
                viewModel::onContinueClicked,
                viewModel::advancePage,
                viewModel::goToPreviousPage,
                Modifier.fillMaxSize(),
            )

            // Declared after OnboardingScreen in the Box, so it draws on top of the pages,
            // anchored at the bottom above the system bars.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .systemBarsPadding()
                    .padding(bottom = LocalDimensions.current.snackbarBottomPadding),
                snackbar = { Snackbar(it) },
            )
        }

        if (viewState.isSuggestionsVisible) {
            // The permission result goes directly to the view model. On API levels below 33 that
            // means true on every recomposition while suggestions are visible.
            AskForNotificationPermission(viewModel::requestNotificationPermissions)
        }

        if (viewState.hasError) {
            val message = stringResource(
                id = R.string.all_subscription_error,
            )

            // Shows the snackbar once when hasError becomes true. It does not repeat while the
            // flag stays true, but it shows again if the flag clears and is set again.
            LaunchedEffect(Unit) {
                snackbarHostState.showSnackbar(
                    message = message,
                    duration = SnackbarDuration.Short,
                )
            }
        }

        FadeConnectionErrorView(hasNoNetwork = hasLoadingNotification)
    }

    @Composable
    private fun renderFirstScreen(
        loadedState: NotificationsOnboardingViewModel.OnboardingUiState.Loaded,
        scrollState: ScrollState,
    ) {
        // Arguments are positional, like OnboardingScreen's, so their order must match FirstPage's
        // parameters.
        FirstPage(
            loadedState.onboardingNotifications,
            viewModel::requestPostNotificationsPermission,
            viewModel::advanceAndOpenNotificationCenter,
            viewModel::showSuggestionsOrSkip,
            viewModel::toggleTopicSelection,
            scrollState,
        )
    }

    @Composable
    private fun renderCategoriesScreen(
        loadedState: NotificationsOnboardingViewModel.OnboardingUiState.Loaded,
        scrollState: ScrollState,
    ) {
        // Only the categories are passed on, not the whole loaded state.
        val categories = loadedState.onboardingNotifications.categories

        CategoriesPage(
            categories,
            viewModel::toggleTopicSelection,
            viewModel::selectCategory,
            viewModel::goToPreviousPage,
            scrollState,
        )
    }

    @Composable
    private fun renderTopicsScreen(
        notificationTopics: NotificationCategory,
    ) {
        // Adapts the callback, which receives a topic object, to the id-based toggleTopicSelection
        // that the other pages share.
        OnboardingNotificationCategoryTopicsScreen(
            notificationTopics,
            { topic -> viewModel.toggleTopicSelection(topic.id) },
            viewModel::goToPreviousPage,
        )
    }

    @Composable
    private fun renderLoginScreen() {
        val modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
        // Skipping login takes the same path as Continue, while a successful login calls
        // onNextClicked instead.
        LoginCore.LoginComposable(
            onSkip = viewModel::onContinueClicked,
            onAuthenticated = viewModel::onNextClicked,
            modifier = modifier,
        )
    }

    private fun observeNavigation() {
        // NavigateToHomeScreen is the only destination handled. Collection is tied to this
        // activity as lifecycle owner.
        viewModel.eventFlow.collectWhenStarted(this) { destination ->
            when (destination) {
                is OnboardingDestination.NavigateToHomeScreen -> {
                    // Persisted before leaving, while the preference service is still reachable
                    // from this activity.
                    preferenceService.setOnboardingDisplayed(true)
                    val intent = Intent(this, HomeActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK removes every activity in the current task, so
                        // HomeActivity becomes the root and Back cannot return to onboarding.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes both navigation bar scrims transparent, which is why the content applies
        // navigationBarsPadding and systemBarsPadding itself.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))

        // Injection comes before super.onCreate and setContent, so the lateinit fields are set
        // before any composable or the observer reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            renderOnboarding()
        }
        // Started after setContent, once viewModel is already injected.
        observeNavigation()
    }
}
