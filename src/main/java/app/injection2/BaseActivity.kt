package app.injection2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Base Activity with some common features.
 */
abstract class BaseActivity
    : AppCompatActivity(),
      HasAndroidInjector
{
    /** Captures all back events and closes the activity with an OK status and an empty result. */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injector is ready when fragments restored by
        // super ask for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Enabled from creation, so every back press goes to cancelAndClose instead of the default
        // back handling.
        onBackPressedCallback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelAndClose()
            }
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        applyEnterTransition()
    }

    /** Applies the activity enter transition based on our current API level. */
    private fun applyEnterTransition() {
        // overrideActivityTransition exists only from API 34; older versions use the deprecated
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN, R.anim.enter,    R.anim.hold);
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.enter, R.anim.hold)
        }
    }

    /** Applies the activity exit transition based on our current API level. */
    private fun applyExitTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.hold,    R.anim.exit);
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.hold, R.anim.exit)
        }
    }

    /** Finishes the activity with the exit transition. */
    override fun finish() {
        super.finish()
        // The exit transition is set right after super.finish(), where the pending-transition
        // override takes effect.
        applyExitTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the dispatcher once the activity is gone.
        onBackPressedCallback.remove()
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /** Closes with the OK status and an empty result. */
    open fun cancelAndClose() {
        // A back press is reported to the caller as RESULT_OK with an Intent that has no extras.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
