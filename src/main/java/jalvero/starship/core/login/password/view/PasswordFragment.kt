/*
 * Drives a password entry screen of a login flow: it renders state and events from
 * LoginPasswordViewModel and sends user input back to it. onCreate registers the fragment with
 * LoginCore, then configures the view model from navigation arguments and an optional starting
 * state. onCreateView inflates the binding and hands the loading animation to animatorDelegate.
 * Once the view exists, click and text listeners are wired, and two coroutines tied to the view
 * lifecycle collect UI state and one-off events. viewModel and animatorDelegate are public
 * lateinit fields that must be assigned before onCreate and onCreateView read them.
 */
package jalvero.starship.core.login.password.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import keyboard.KeyboardHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support.LoginCore
import app.support.LoginState
import login.R
import loginbinding.PasswordBinding
import app.login4.LottieAnimationHelper
import app.login4.PasswordFragmentArgs
import app.password.LoginPasswordViewModel
import jalvero.starship.core.login.main.LoginActivity
import jalvero.starship.core.login.main.LoginEvent

class PasswordFragment : Fragment() {
    private lateinit var binding: PasswordBinding
    /**
     * Read in onCreate right after LoginCore.attachPasswordFragment(this); a lateinit read before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginPasswordViewModel
    lateinit var animatorDelegate: LottieAnimationHelper

    private val args: PasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginCore.attachPasswordFragment(this)
        // parentFragment is cast without a check, so the fragment must be hosted directly by a
        // NavHostFragment, or this line throws ClassCastException.
        viewModel.setup(parentFragment as NavHostFragment, args.email, args.isAccountCreation)
        // A null initial state is passed through as well; toInitialState derives it from the same
        // args.
        viewModel.updateStatus(toInitialState(args))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PasswordBinding.inflate(inflater, container, false)

        // The animation is attached only if the inflated layout contains loadingAnimation;
        // otherwise animatorDelegate receives nothing here.
        binding.root.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.let {
            animatorDelegate.attachAnimation(it)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refocuses the password entry and shows
        // the keyboard; skipped when no activity is attached.
        activity?.let { KeyboardHelper.showKeyboard(it, binding.loginConnectPasswordEntry) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeUiState()
        observeEvents()
    }

    // Maps the navigation arguments to the state the view model starts from, if any.
    private fun toInitialState(args: PasswordFragmentArgs): LoginState? = when {
        // The icon flag is checked first, so any close-button text is then ignored; e.g.
        // isCloseButtonAnIcon = true with text "Done" still yields LoginStateSuccess.
        args.isCloseButtonAnIcon -> LoginState.LoginStateSuccess
        args.closeButtonText != null -> LoginState.LoginStateError(args.closeButtonText!!)
        else -> null
    }

    private fun setupListeners() {
        // closeIcon and closeText both end up calling viewModel.onBackClicked(); a view missing
        // from the layout gets no listener because of the ?. call.
        binding.root.findViewById<AppCompatImageButton>(R.id.closeIcon)?.setOnClickListener(this::onBackClicked)
        binding.root.findViewById<AppCompatTextView>(R.id.closeText)?.setOnClickListener(this::onContinueClicked)
        binding.root.findViewById<AppCompatImageButton>(R.id.helpButton)?.setOnClickListener(this::onHelpClicked)
        if (args.isAccountCreation) {
            // For account creation the view model itself receives editor actions and text changes,
            // so it must implement both listener interfaces.
            binding.loginConnectPasswordEntry.setOnEditorActionListener(viewModel)
            binding.loginConnectPasswordEntry.addTextChangedListener(viewModel)
        } else {
            // Otherwise only onTextChanged is used, sending the full current text to
            // onPasswordChanged on each edit.
            binding.loginConnectPasswordEntry.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onPasswordChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
        // Through the handlers below, a forgotPasswordButton click calls viewModel.cancel() and a
        // continueButton click calls viewModel.submit().
        binding.forgotPasswordButton.setOnClickListener(this::onTogglePasswordClicked)
        binding.continueButton.setOnClickListener(this::onForgotPasswordClicked)
    }

    private fun onBackClicked(view: View) {
        viewModel.onBackClicked()
    }

    private fun onContinueClicked(view: View) {
        viewModel.onBackClicked()
    }

    private fun onHelpClicked(view: View) {
        viewModel.showConfirmationDialog()
    }

    private fun onTogglePasswordClicked(view: View) {
        viewModel.cancel()
    }

    private fun onForgotPasswordClicked(view: View) {
        viewModel.submit()
    }

    /**
     * Collection runs only while the view is at least STARTED: it is cancelled on stop and
     * restarted on start, and launching in viewLifecycleOwner's scope ends it when the view is
     * destroyed.
     */
    private fun observeEvents() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collect { event ->
                when (event) {
                    is LoginEvent.Loading -> {
                        // Loading hides all three sections; Ready later reshows content and
                        // actions but leaves successView as it was.
                        binding.root.findViewById<View>(R.id.successView)?.visibility = View.GONE
                        binding.root.findViewById<View>(R.id.contentView)?.visibility = View.GONE
                        binding.root.findViewById<View>(R.id.actionsView)?.visibility = View.GONE
                    }
                    is LoginEvent.Ready -> {
                        binding.root.findViewById<View>(R.id.contentView)?.visibility = View.VISIBLE
                        binding.root.findViewById<View>(R.id.actionsView)?.visibility = View.VISIBLE
                    }
                    is LoginEvent.Success -> {
                        binding.root.findViewById<View>(R.id.successView)?.visibility = View.VISIBLE
                        // Called inside the collector, so if it suspends, later events wait until
                        // it returns.
                        animatorDelegate.playAndAwait()
                    }
                    is LoginEvent.Finish -> {
                        (activity as? LoginActivity)?.returnResult()
                    }
                }
            }
        }
    }

    private fun observeUiState() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an unfinished render when a newer state arrives, so the screen
            // reflects the latest state.
            viewModel.getUiState().collectLatest { uiState ->
                binding.subtitleText.setText(uiState.subtitle)

                binding.emailText.text = uiState.email

                // INVISIBLE keeps the button's space in the layout, so hiding it does not shift
                // neighbouring views.
                binding.forgotPasswordButton.visibility = when {
                    uiState.isForgotPasswordCtaVisible -> View.VISIBLE
                    else -> View.INVISIBLE
                }

                binding.passwordLayout.isHelperTextEnabled = uiState.showHelperText
                // Color and text are both resolved through LoginPasswordViewModel.HelperText with
                // the layout's context; isHelperTextInError picks the color.
                binding.passwordLayout.setHelperTextColor(
                    LoginPasswordViewModel.HelperText.getTextColor(
                        binding.passwordLayout.context,
                        uiState.isHelperTextInError
                    )
                )
                binding.passwordLayout.helperText = LoginPasswordViewModel.HelperText.getText(
                    binding.passwordLayout.context,
                    uiState.helperText
                )

                val continueButton = binding.continueButton
                continueButton.isEnabled = uiState.continueCtaEnabled
                continueButton.setText(uiState.continueCtaText)
                continueButton.setBackgroundResource(uiState.continueCtaBackground)
                // Text color follows the same flag as isEnabled; e.g. continueCtaEnabled = false
                // gives ctaTextDisabled.
                continueButton.setTextColor(
                    ContextCompat.getColor(
                        continueButton.context,
                        if (uiState.continueCtaEnabled) R.color.ctaTextEnabled else R.color.ctaTextDisabled
                    )
                )
            }
        }
    }
}
