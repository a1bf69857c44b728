/*
 * Runs the email step of a login flow. It inflates the email layout and passes clicks, editor
 * actions and text changes to an EmailLoginPresenter, then redraws the screen from the presenter's
 * flows. The presenter must be set before onCreate, which binds it to the parent NavHostFragment
 * and seeds its status from the navigation arguments. Three collectors, restarted each time the
 * view lifecycle reaches STARTED, apply the close-button state, the input styling and the error
 * text.
 */
package jalvero.starship.core.login.email.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.auth.email.EmailLoginPresenter
import databinding.EmailBinding
import keyboard.KeyboardHelper.showKeyboard
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support.LoginCore
import app.support.LoginState
import support.R
import transitions.LoginEnterTransition
import transitions.LoginExitTransition
import ui.email.EmailFragmentArgs

internal class EmailFragment : Fragment() {

  private val emailViewModel: EmailFragmentArgs by navArgs()

  private lateinit var binding: EmailBinding

  lateinit var viewModel: EmailLoginPresenter

  // Initial login state taken from the navigation arguments, or null when none applies
  private fun buildInitialState(args: EmailFragmentArgs) = when {
    // An icon close button takes priority: when isCloseButtonAnIcon is true, closeButtonText is
    // ignored. When it is false and the text is "Cancel", the state is an error carrying "Cancel".
    args.isCloseButtonAnIcon -> LoginState.LoginStateSuccess
    else -> args.closeButtonText?.let { LoginState.LoginStateError(it) }
  }

  private fun observeInputStyle() {
    // Collecting on the view lifecycle, not the fragment's, stops collection once the view is
    // destroyed, so binding is not touched afterwards.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest drops an update still being applied when a newer state arrives. The stroke
        // colour reuses the support text colour.
        viewModel.uiState.collectLatest {
          binding.emailInputLayout.boxStrokeColor = it.supportTextColor
          binding.supportText.text = getString(it.supportTextResId)
          binding.supportText.setTextColor(it.supportTextColor)
          binding.continueButton.isEnabled = it.continueCtaEnabled
          binding.continueButton.setTextColor(it.continueCtaTextColor)
          binding.continueButton.setBackgroundResource(it.continueCtaBackground)
        }
      }
    }
  }

  private fun observeErrors() {
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.errorMessage.collectLatest {
          // Setting the layout's error shows the message under the field.
          binding.emailInputLayout.error = it
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Setting these in onAttach puts the transitions in place before the fragment is first shown.
    enterTransition = LoginEnterTransition()
    exitTransition = LoginExitTransition()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // viewModel is lateinit and is read on the next line, so it must be assigned by this point or
    // an UninitializedPropertyAccessException is thrown.
    LoginCore.attachEmailFragment(this)

    // The cast fails unless the direct parent is a NavHostFragment.
    viewModel.bindFragment(parentFragment as NavHostFragment)
    viewModel.updateStatus(buildInitialState(emailViewModel))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) =
    EmailBinding.inflate(inflater, container, false).apply {
      // Stored for later callbacks: onViewCreated, onResume and the collectors all read it.
      binding = this
    }.root

  override fun onResume() {
    super.onResume()
    activity?.let {
      showKeyboard(
        it,
        binding.loginConnectEmailEntry
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The lookups are nullable because the layout may lack these buttons, and the safe calls below
    // skip any that are missing.
    val crossCloseButton: AppCompatImageButton? =
      binding.root.findViewById(R.id.login_email_close_modal_button)
    val textCloseButton: AppCompatTextView? =
      binding.root.findViewById(R.id.login_email_close_text_button)
    val helpButton: AppCompatImageButton? =
      binding.root.findViewById(R.id.login_email_help_button)

    crossCloseButton?.setOnClickListener {
      viewModel.onCloseClicked()
    }

    textCloseButton?.setOnClickListener {
      viewModel.onCloseClicked()
    }

    helpButton?.setOnClickListener {
      viewModel.onBackClicked()
    }

    // The presenter itself serves as both the editor-action and the text-change listener for the
    // entry field.
    binding.loginConnectEmailEntry.setOnEditorActionListener(viewModel)
    binding.loginConnectEmailEntry.addTextChangedListener(viewModel)

    binding.continueButton.setOnClickListener {
      viewModel.submit()
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.getStateFlow().collectLatest {
          crossCloseButton?.visibility =
            if (it.crossCloseButtonVisibility) View.VISIBLE else View.INVISIBLE
          textCloseButton?.visibility =
            if (it.textCloseButtonText != null) View.VISIBLE else View.INVISIBLE
          textCloseButton?.text = it.textCloseButtonText
        }
      }
    }

    observeErrors()
    observeInputStyle()
  }
}
