/*
 * LoginCore is a process-wide singleton that sets up the login feature and offers three ways into
 * it: an activity launch, a Compose screen and a navigation fragment. initialize stores the client
 * IDs, URLs and application, builds the injection component and starts Firebase and the Facebook
 * SDK. The auth component, coordinator and event bus are then built lazily from that stored state,
 * so initialize must run before any of them is touched. In the Compose path, Facebook and Google
 * launchers hand their results to LoginViewModel, which either signs in with a Firebase credential
 * or shows an error.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.auth.firebase.LoginCoordinator
import app.login3.LoginUIConfiguration
import app.login2.LoginScreen
import app.security.FacebookAppSettings
import auth.DaggerAuthComponent
import auth.DaggerInjectionComponent
import auth.InjectionComponent
import auth.login.LoginViewModel
import auth.withClientIds
import androidx.navigation.NavHostController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import events.LoginEvent
import events.LoginEventBus
import java.io.Serializable
import jalvero.starship.core.login.email.view.EmailFragment
import jalvero.starship.core.login.main.MainLoginFragment
import jalvero.starship.core.login.main.createLoginIntent
import jalvero.starship.core.login.password.view.PasswordFragment
import jalvero.starship.core.login.util.disposeOnDestroy
import login.FacebookSignIn
import util.openCustomTab
import viewmodel.ViewModelFactoryHolder

object LoginCore {

    /**
     * Set by initialize and possibly overwritten by startLoginWithUrls. It is read when the
     * data-protection link is clicked, and reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var privacyPolicyUrl: String

    lateinit var conditionsUrl: String
    private lateinit var googleWebClientId: String
    private lateinit var facebookAppSettings: FacebookAppSettings
    private lateinit var app: Application
    private lateinit var injectionLibraryComponent: InjectionComponent
    /**
     * Built on the first attach call or the first LoginComposable composition. It reads
     * googleWebClientId, facebookAppSettings and app, so it throws if initialize has not run yet.
     */
    private val authComponent by lazy { buildAuthComponent() }
    /**
     * Comes from the component that initialize builds eagerly. Once built, the value is kept, so
     * calling initialize again does not replace it.
     */
    val injectionLibrary: LoginCoordinator by lazy { buildInjection() }
    val resultBus: LoginEventBus by lazy { buildResultBus() }

    /** The signed-in user, as the coordinator built by initialize tells it. */
    fun loginState() = injectionLibrary.loginStateSubject

    /**
     * The fields are assigned first because the lazy builders read them later. The Facebook app ID
     * and client token are set before sdkInitialize and fullyInitialize so the SDK starts with
     * them.
     */
    fun initialize(
        application: Application,
        googleWebClientId: String,
        facebookAppSettings: FacebookAppSettings,
        conditionsUrl: String,
        privacyPolicyUrl: String
    ) {
        this.privacyPolicyUrl = privacyPolicyUrl
        this.conditionsUrl = conditionsUrl
        this.facebookAppSettings = facebookAppSettings
        this.app = application
        this.googleWebClientId = googleWebClientId
        // Built eagerly here, unlike authComponent. Both are configured with the same Google web
        // client ID and Facebook app ID.
        injectionLibraryComponent = DaggerInjectionComponent.builder()
            .withClientIds(googleWebClientId, facebookAppSettings.appID)
            .application(application)
            .build()
        FirebaseApp.initializeApp(application)
        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.setApplicationId(facebookAppSettings.appID)
        FacebookSdk.setClientToken(facebookAppSettings.clientToken)
        FacebookSdk.sdkInitialize(application)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.fullyInitialize()
    }

    private fun buildAuthComponent() = DaggerAuthComponent.builder()
        .withClientIds(googleWebClientId, facebookAppSettings.appID)
        .application(app)
        .build()

    private fun buildInjection() = injectionLibraryComponent.loginCoordinator()

    /**
     * Reading resultBus also forces injectionLibrary to be built, because the bus is the
     * coordinator's event emitter.
     */
    private fun buildResultBus() = injectionLibrary.eventEmitter

    /**
     * The attach functions inject the given fragment's members from authComponent. The first call
     * to any of them builds that component.
     */
    internal fun attachEmailFragment(fragment: EmailFragment) = authComponent.inject(fragment)

    internal fun attachMainLoginFragment(fragment: MainLoginFragment) = authComponent.inject(fragment)

    internal fun attachPasswordFragment(fragment: PasswordFragment) = authComponent.inject(fragment)

    /**
     * Passes null for both URLs, so the values from initialize, or from an earlier
     * startLoginWithUrls call, stay in effect.
     */
    fun startLogin(
        activity: Activity,
        uiConfiguration: LoginUIConfiguration,
        trigger: Serializable?
    ) = startLoginWithUrls(
        activity,
        uiConfiguration,
        trigger,
        null,
        null
    )

    fun startLoginWithUrls(
        activity: Activity,
        uiConfiguration: LoginUIConfiguration,
        trigger: Serializable?,
        privacyPolicyUrl: String?,
        conditionsUrl: String?
    ) {
        // A null argument keeps the current URL. A non-null one replaces it for every later use,
        // including the links in LoginComposable, because they share the same fields.
        if (privacyPolicyUrl != null) {
            this.privacyPolicyUrl = privacyPolicyUrl
        }
        if (conditionsUrl != null) {
            this.conditionsUrl = conditionsUrl
        }
        activity.startActivity(
            activity.createLoginIntent(
                uiConfiguration, trigger
            )
        )
    }

    /**
     * Builds the login screen inside Compose. A view model from the injected factory holds the UI
     * and dialog state, and each button is wired to a Facebook launcher, a Google sign-in flow, an
     * email action or a custom-tab link.
     */
    @Composable
    fun LoginComposable(
        onSkip: () -> Unit,
        onAuthenticated: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val context = LocalContext.current
        // remember keeps one injected holder across recompositions, so injection runs once for
        // each time this composable enters the composition.
        val viewModelFactoryHolder = remember {
            ViewModelFactoryHolder().also(authComponent::inject)
        }

        val viewModelFactory = viewModelFactoryHolder.viewModelFactory

        // When there is no owner, error throws IllegalStateException before any view model is
        // requested.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Owners that supply default creation extras pass them through to the factory. Any other
        // owner gets CreationExtras.Empty.
        val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

        // The view model is scoped to the owner with a null key, so repeated compositions under
        // the same owner get the same instance.
        val loginViewModel: LoginViewModel = viewModel(
            modelClass = LoginViewModel::class,
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = viewModelFactory,
            extras = extras
        )

        // Collection of these flows pauses while the lifecycle is below STARTED, and each new
        // value recomposes LoginScreen.
        val uiState by loginViewModel.uiStateFlow.collectAsStateWithLifecycle()
        val dialogState by loginViewModel.dialogFlow.collectAsStateWithLifecycle()
        val facebookLauncher = configureFacebookOAuth(loginViewModel)
        // The client is remembered so the same SignInClient starts the One Tap flow and later
        // reads its result intent.
        val googleSignInClient = remember { Identity.getSignInClient(context) }
        val oneTapRequest = rememberBeginSignInRequest()
        val googleSignInLauncher = configureGoogleOAuth(googleSignInClient, loginViewModel, context)

        // A click on email sign-in only puts the view model into its loading state here. The two
        // link callbacks read the URLs at click time, so later overrides apply.
        LoginScreen(
            uiModel = uiState,
            popupModel = dialogState,
            onMailValidated = { email -> loginViewModel.resetPassword(email) },
            onSkipClicked = onSkip,
            onFacebookAuthClicked = { facebookLauncher.launch(FacebookSignIn.permissions) },
            onGoogleAuthClicked = {
                beginGoogleSignIn(
                    googleSignInClient,
                    oneTapRequest,
                    googleSignInLauncher,
                    loginViewModel,
                    context
                )
            },
            onEmailAuthClicked = { loginViewModel.showLoading() },
            onTosClicked = { openCustomTab(context, conditionsUrl) },
            onDataProtectionClicked = { openCustomTab(context, privacyPolicyUrl) },
            onAuthenticated = onAuthenticated,
            modifier = modifier,
        )
    }

    /**
     * The CallbackManager is remembered, but the contract is rebuilt on each composition. The
     * result is forwarded to LoginManager, which reports to a new FacebookLoginCallback bound to
     * this view model.
     */
    @Composable
    private fun configureFacebookOAuth(
        loginViewModel: LoginViewModel,
    ): ManagedActivityResultLauncher<Collection<String>, CallbackManager.ActivityResultParameters> {
        val callbackManager = remember { CallbackManager.Factory.create() }
        val contract = LoginManager.getInstance().createLogInActivityResultContract(callbackManager)
        return rememberLauncherForActivityResult(
            contract
        ) { activityResult ->
            LoginManager.getInstance().onActivityResult(
                activityResult.resultCode,
                activityResult.data,
                FacebookLoginCallback(loginViewModel)
            )
        }
    }

    @Composable
    private fun configureGoogleOAuth(
        googleSignInClient: SignInClient,
        loginViewModel: LoginViewModel,
        context: Context,
    ): ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult> {
        val contract = ActivityResultContracts.StartIntentSenderForResult()
        return rememberLauncherForActivityResult(
            contract = contract,
            onResult = { activityResult ->
                try {
                    // If the result intent carries no credential, for example because the user
                    // closed the dialog, this throws ApiException and the catch below shows a
                    // generic error.
                    val credential = googleSignInClient.getSignInCredentialFromIntent(activityResult.data)
                    val idToken = credential.googleIdToken
                    val username = credential.id
                    val password = credential.password
                    // A Google ID token takes priority over a saved password. A credential
                    // carrying both is used as a Google credential, and one with neither shows a
                    // generic error.
                    when {
                        idToken != null -> {
                            // Only the ID token is passed; the access-token argument is null.
                            loginViewModel.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                        }

                        password != null -> loginViewModel.signInWithEmail(username, password)
                        else -> loginViewModel.showResolvedError(context, null)
                    }
                } catch (apiException: ApiException) {
                    timber.log.Timber.e(apiException)
                    loginViewModel.showResolvedError(context, null)
                }
            }
        )
    }

    @Composable
    private fun rememberBeginSignInRequest(): BeginSignInRequest {
        // The client ID is read outside remember. Because remember has no key, a changed resource
        // after the first composition is not picked up.
        val clientId = stringResource(R.string.google_client_id)
        return remember {
            // The request allows both saved passwords and Google ID tokens. It shows all accounts
            // on the device rather than only ones already authorized, and lets a single eligible
            // credential be picked automatically.
            BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(clientId).setFilterByAuthorizedAccounts(false).build()
                )
                .setAutoSelectEnabled(true)
                .build()
        }
    }

    private fun beginGoogleSignIn(
        googleSignInClient: SignInClient,
        oneTapRequest: BeginSignInRequest,
        googleSignInLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        loginViewModel: LoginViewModel,
        context: Context,
    ) {
        // beginSignIn runs asynchronously. On success, its pending intent is launched through
        // googleSignInLauncher, whose callback in configureGoogleOAuth handles the chosen
        // credential.
        googleSignInClient.beginSignIn(oneTapRequest)
            .addOnSuccessListener { result ->
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(
                        result.pendingIntent.intentSender
                    ).build()
                    googleSignInLauncher.launch(intentSenderRequest)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    timber.log.Timber.e(activityNotFoundException)
                    loginViewModel.showResolvedError(context, null)
                }
            }
            .addOnFailureListener { exception ->
                loginViewModel.showResolvedError(context, exception.localizedMessage)
            }
    }


    /**
     * Turns the Facebook login outcome into view model calls. Cancel only logs and leaves the view
     * model unchanged, error shows the SDK message, and success signs in to Firebase with the
     * access token.
     */
    class FacebookLoginCallback(private val viewModel: LoginViewModel) : FacebookCallback<LoginResult> {
        override fun onCancel() {
            timber.log.Timber.i("Facebook OAuth cancelled")
        }

        override fun onError(error: FacebookException) {
            timber.log.Timber.i("Facebook OAuth error", error)
            viewModel.showErrorMessage(error.localizedMessage)
        }

        override fun onSuccess(result: LoginResult) {
            timber.log.Timber.i("Facebook OAuth success")
            viewModel.signInWithCredential(FacebookAuthProvider.getCredential(result.accessToken.token))
        }

    }

    /**
     * Returns a NavHostFragment that starts the login navigation graph with the subtitle and
     * options as start arguments. It also watches the event bus for a dismiss request and turns on
     * back handling for the navigation controller.
     */
    fun createMainLoginFragment(
        mainPageSubtitle: String,
        loginOptions: LoginState?,
        onDismissRequested: () -> Unit
    ): Fragment {

        val navHostFragment = NavHostFragment.create(
            R.xml.login_navigation,
            MainLoginFragment.createArgs(
                mainPageSubtitle,
                loginOptions
            ).toBundle()
        )

        // take(1) makes onDismissRequested run at most once per fragment, and the subscription is
        // disposed when the fragment is destroyed. Other event types are filtered out before the
        // cast, so the cast cannot fail.
        resultBus.events()
            .filter { it is LoginEvent.DismissRequest }
            .map { it as LoginEvent.DismissRequest }
            .take(1).subscribe({
                onDismissRequested()
            })
            .disposeOnDestroy(navHostFragment)

        // This waits until the fragment is resumed so its navigation controller exists. If the
        // controller is not a NavHostController, the safe cast skips the call.
        navHostFragment.lifecycleScope.launchWhenResumed {
            (navHostFragment.findNavController() as? NavHostController)?.let {
                it.enableOnBackPressed(true)
            }
        }
        return navHostFragment
    }
}
