/*
 * Shows Material alert dialogs for the sign-in flow, using whichever NavHostFragment is held
 * weakly in `fragment`. Each public method first resolves the weak reference and then the
 * fragment's context, and shows nothing if either is gone. `fragment` must be assigned before any
 * call, because reading an unset lateinit property throws. showNoticeMessage, showError and
 * showDefaultError build their text and pass it to showDialog, which picks a fallback title and,
 * once the dialog is shown, makes ClickableSpan links in the message tappable. Acknowledge and
 * refuse buttons run no-op handlers, so they only dismiss; only the confirm dialog's positive
 * button runs caller code.
 */
package login

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.R
import logging.Logger
import java.lang.ref.WeakReference

class AuthDialogs {
    /**
     * Being weak, the reference does not keep the fragment alive; once it is collected, every
     * dialog method silently does nothing.
     */
    lateinit var fragment: WeakReference<NavHostFragment>

    /**
     * No action is necessary after the dialog has been dismissed.
     */
    private fun ignoreClick(dialog: DialogInterface, i: Int) {
        // no-op
    }

    private fun invokeCallback(
        onClickCallBack: (
            dialog: DialogInterface,
            i: Int
        ) -> Unit, dialog: DialogInterface, i: Int
    ) {
        // Passes on the dialog and button index exactly as the dialog delivered them to the
        // positive-button listener.
        onClickCallBack(dialog, i)
    }


    /**
     * No action is necessary after the dialog has been dismissed.
     */
    private fun ignoreNegativeClick(dialog: DialogInterface, i: Int) {
        // no-op
    }


    /**
     * No action is necessary after the dialog has been dismissed.
     */
    private  fun ignoreOkClick(dialog: DialogInterface, i: Int) {
        // no-op
    }

    /**
     * The email is passed as the format argument of the check-email message; the single OK button
     * just dismisses.
     */
    fun showEmailAlert(email: String) {
        fragment.get()?.also { it ->
            it.context?.also { context ->
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.signInCheckemail)
                    .setMessage(context.getString(R.string.signInCheckemailText, email))
                    .setPositiveButton(R.string.signInCheckemailOk) { dialog, i ->
                        ignoreClick(dialog, i)
                    }
                    .show()
            }
        }
    }
    fun showNoticeMessage() {
        fragment.get()?.also { it ->
            val msg = it.getString(R.string.noticeMessage) ?: return@also
            showDialog(message = msg)
        }
    }
    /**
     * onClickCallBack runs only for the "yes" button; "no thanks" dismisses without calling it.
     */
    fun showConfirmDialog(onClickCallBack: (dialog: DialogInterface, i: Int) -> Unit) {
        fragment.get()?.also { it ->
            it.context?.also { context ->
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.signInCheckemail)
                    .setMessage(context.getString(R.string.video_confirmation_dialog_description))
                    .setPositiveButton(R.string.yes) { dialog, i ->
                        invokeCallback(onClickCallBack, dialog, i)
                    }
                    .setNegativeButton(R.string.no_thanks) { dialog, i ->
                        ignoreNegativeClick(dialog, i)
                    }
                    .show()
            }
        }
    }
    fun showDialog(title: String? = null, message: CharSequence? = null) {
        fragment.get()?.also { it ->
            it.context?.also { context ->
                val displayTitle =
                    title ?: if (message == null || message.isBlank()) context.getString(R.string.dialog_title_default) else ""
                // apply returns the builder, and show() returns the AlertDialog whose views are
                // looked up below.
                val dialog = MaterialAlertDialogBuilder(context).apply {
                    this.setTitle(displayTitle)
                    this.setMessage(message)
                    this.setPositiveButton(android.R.string.ok) { dialog, i ->
                        ignoreOkClick(dialog, i)
                    }
                }.show()

                // make modifications to the dialog, after it's been shown
                if (message is SpannableStringBuilder) {
                    // Only a SpannableStringBuilder is inspected, so links in other Spanned types
                    // stay untappable; this runs after show() so the message view exists.
                    if (message.getSpans(0, message.length, ClickableSpan::class.java).isNotEmpty()) {
                        // message contains a clickable link - make it clickable!
                        val messageView = dialog.findViewById<TextView>(android.R.id.message)
                        // LinkMovementMethod routes touches on the text to its ClickableSpans; the
                        // safe call skips a layout without the standard message id.
                        messageView?.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

    }

    /**
     * The exception is logged even when no fragment is left to show the dialog.
     */
    fun showError(throwable: Throwable) {
        fragment.get()?.also { it ->
            val messageDefault = it.getString(R.string.dialog_title_default)
            if (messageDefault != null) {
                showDialog(message = messageDefault)
            }
        }
        Logger.printer.logException(throwable)
    }

    /**
     * Uses the common-error strings as title and message.
     */
    fun showDefaultError( ) {
       fragment.get()?.also {
            showDialog(it.getString(R.string.dialog_title_common_error), it.getString(R.string.dialog_message_common_error))
        }
    }
}
