/*
 * Sends each kind of Android component to the matching Dagger Android call: support fragments to
 * AndroidSupportInjection, and activities, services and receivers to AndroidInjection.
 */
package injection

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

/**
 * Fills the @Inject fields of an Android component from the application's injector.
 */
object Injector {

    fun inject(fragment: Fragment) {
        AndroidSupportInjection.inject(fragment)
    }

    fun injectActivity(activity: Activity) {
        AndroidInjection.inject(activity)
    }

    fun injectService(service: Service) {
        AndroidInjection.inject(service)
    }

    /**
     * The receiver's injection needs the context given to it, from which the application's
     * injector is reached.
     */
    fun injectReceiver(receiver: BroadcastReceiver, context: Context) {
        AndroidInjection.inject(receiver, context)
    }
}
