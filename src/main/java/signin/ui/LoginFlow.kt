/*
 * Drives the login entry point on top of LoginFlowBase. login starts the base flow and registers
 * two callbacks. The first opens login, either through a LoginHost activity or through the
 * showMessage screen. The second shows the already-logged-in dialog when the success callback
 * passes true. onLoginResult reads the EntrySource back from an activity result and emits it on
 * the AppEventBus.
 */
package signin.ui

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.zendesk.LoginFlowBase
import jalvero.tordeno.base.AppEventBus
import rx.bridge.SubscribeBridge

class LoginFlow(
    disposer: SubscribeBridge,
    private val navigationDirector: AppEventBus
) : LoginFlowBase(disposer) {

    fun login(activity: FragmentActivity, entrySource: EntrySource) {
        start { buildLoginActions(activity, entrySource, this) }
    }

    private fun buildLoginActions(activity: FragmentActivity, entrySource: EntrySource, callbacks: LoginFlowBase.LoginFlowCallbacks) {
        callbacks.onStartLoginFlow { startLogin(activity, entrySource) }
        callbacks.onLoginSuccess { showAlreadyLoggedIn(activity, it) }
    }

    fun onLoginResult(result: ActivityResult) {
        // A missing intent, a missing "source" extra, or a value that is not an EntrySource ends
        // the chain with no event emitted.
        result.data
            ?.getSerializableExtra("source")
            ?.takeIf { it is EntrySource }
            ?.let { navigationDirector.emitLoginSuccess(it as EntrySource) }
    }

    private fun startLogin(activity: FragmentActivity, entrySource: EntrySource) {
        // Activities that implement LoginHost handle the request themselves; every other activity
        // falls back to the showMessage extension.
        if (activity is LoginHost) {
            activity.onLoginRequested(entrySource)
        } else {
            activity.showMessage(entrySource)
        }
    }

    private fun showAlreadyLoggedIn(activity: FragmentActivity, show: Boolean) {
        // A false value shows nothing; the dialog itself skips showing when one is already
        // attached.
        if (show) {
            AlreadyLoggedInDialog().showIfNotShown(activity)
        }
    }
}
