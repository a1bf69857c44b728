/*
 * Shows the main login page as a Compose view inside the navigation host. Every button tap is sent
 * to LoginViewModel2 as a Click value. The view model's subtitle flow and current status drive
 * what the screen displays. The login state passes through navigation as a boolean plus optional
 * text: createArgs encodes it and toLoginMode decodes it when the fragment is created. The view
 * model must be injected before onCreate uses it.
 */
package jalvero.starship.core.login.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.login.components.ChooseAuthenticationLogin
import app.support.LoginCore
import app.support.LoginState
import app.support.LoginState.LoginStateError
import app.support.LoginState.LoginStateSuccess
import login.R
import app.login3.MainLoginFragmentArgs
import jalvero.starship.core.login.main.LoginViewModel2.Click
import app.theme2.AppTheme
import transitions.LoginEnterTransition
import transitions.LoginExitTransition
import app.android.hideKeyboard

/**
 * The main login page.
 */
internal class MainLoginFragment : Fragment() {

    /**
     * Not assigned in this class; reading it before attachMainLoginFragment sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel2
    /**
     * Resolved lazily from the fragment's arguments on first access.
     */
    private val args by navArgs<MainLoginFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects the view model.
        LoginCore.attachMainLoginFragment(this)

        // Assumes the fragment sits directly inside a NavHostFragment; any other parent makes the
        // cast throw.
        val host = parentFragment as NavHostFragment
        viewModel.initialize(host, args.subtitle)
        // Receives null when the arguments carry neither an icon flag nor a close text.
        viewModel.updateStatus(args.toLoginMode())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val radius = dimensionResource(R.dimen.login_radius)
                    val verticalPadding = dimensionResource(R.dimen.login_padding_bottom)
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(vertical = verticalPadding),
                        shape = RoundedCornerShape(radius),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        LoginScreen()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the raw request code, result code and data unchanged; the view model decides
        // what they mean.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach so both transitions already exist when the fragment enters or leaves.
        enterTransition = LoginEnterTransition()
        exitTransition = LoginExitTransition()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a keyboard left open by a previous page is hidden; nothing
        // happens when the fragment has no activity.
        activity?.hideKeyboard()
    }

    @Composable
    private fun LoginScreen() {
        // Starts as an empty string until the flow emits, and a blank value is treated as no
        // subtitle.
        val subtitle by viewModel.subtitle.collectAsState(initial = "")
        val topPadding = dimensionResource(R.dimen.login_top)
        val bottomPadding = dimensionResource(R.dimen.login_bottom)
        // isLoading is true only for LoginStateSuccess, while legalText carries the message of a
        // LoginStateError and is null for any other status.
        ChooseAuthenticationLogin(
            onFacebookAuthClicked = {viewModel.emitClick(Click.FACEBOOK)},
            onGoogleAuthClicked = {viewModel.emitClick(Click.GOOGLE)},
            onEmailAuthClicked = {viewModel.emitClick(Click.EMAIL)},
            onTosClicked = {viewModel.emitClick(Click.CONDITIONS)},
            onDataProtectionClicked = {viewModel.emitClick(Click.PRIVACY_POLICY)},
            // A blank subtitle is passed as null.
            subtitleText = subtitle.takeIf { it.isNotBlank() },
            // The close button: a cross once logged in, else the text that the state gives (onboarding's skip).
            isLoading = viewModel.getCurrentStatus() is LoginStateSuccess,
            legalText = (viewModel.getCurrentStatus() as? LoginStateError)?.message,
            onDismissClick = { viewModel.onCloseClicked() },
            modifier = Modifier.padding(top = topPadding, bottom = bottomPadding),
        )
    }

    private fun MainLoginFragmentArgs.toLoginMode(): LoginState? {
        return when {
            // The icon flag takes priority over any text. For example, (true, "Skip") gives
            // LoginStateSuccess and (false, "Skip") gives LoginStateError("Skip").
            isCloseButtonAnIcon -> LoginStateSuccess
            closeButtonText != null -> LoginStateError(closeButtonText.orEmpty())
            else -> null
        }
    }

    companion object Factory {
        /**
         * Creates the arguments to be used to navigate to the [MainLoginFragment].
         *
         * @param state The current state of the login.
         * @param subtitle The subtitle to be displayed on the top.
         */
        fun createArgs(
            subtitle: String,
            state: LoginState?,
        ): MainLoginFragmentArgs {
            // This is the inverse of toLoginMode: LoginStateSuccess becomes (true, null),
            // LoginStateError("Skip") becomes (false, "Skip"), and null becomes (false, null),
            // which decodes back to null.
            val isCloseButtonAnIcon = state is LoginStateSuccess
            val closeText = (state as? LoginStateError)?.message
            return MainLoginFragmentArgs(
                /* subtitle = */ subtitle,
                /* isCloseButtonAnIcon = */ isCloseButtonAnIcon,
                /* closeButtonText = */ closeText,
            )
        }
    }
}
