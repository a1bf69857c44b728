/*
 * Acts as a trampoline for incoming links. It enables the default deeplink handler and builds an
 * intent for HomeActivity when one is alive, or for StartupActivity in a fresh task otherwise. The
 * referrer authority and the extras are copied onto that intent, which is then started, and the
 * activity finishes within onCreate.
 */
package jalvero.tordeno.app.home.deeplink

import android.content.Intent
import android.os.Bundle
import app.analytics2.BaseActivity
import ca.brideria.android.lapressemobile.StartupActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.base.deeplink.setEnabled

class DeepLinkActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        redirect()
        finish()
    }


    private fun redirect() {
        DeeplinkHandler.DEFAULT_HANDLER.setEnabled(true)

        // CLEAR_TOP brings the running home activity forward; CLEAR_TASK with NEW_TASK instead
        // wipes the task and starts from StartupActivity.
        val redirectTo = if (HomeActivity.isActivityActive()) {
            Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            Intent(this, StartupActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        // Add referrer from original activity
        referrer?.authority?.let {
            redirectTo.putExtra(Intent.EXTRA_REFERRER_NAME, it)
        }

        // Pass intent extras
        copyIntentExtras(intent, redirectTo)

        startActivity(redirectTo)
    }
}
