package auth

import android.app.Application
import app.auth.firebase.LoginCoordinator
import jalvero.starship.core.login.FirebaseKeysDO

/**
 * The login library's graph: the coordinator that holds the login state, with the event bus,
 * Firebase and Facebook services it is built from.
 */
interface InjectionComponent {
    fun loginCoordinator(): LoginCoordinator

    interface Builder {
        fun setFirebaseKeys(firebaseKeys: FirebaseKeysDO): Builder

        fun application(application: Application): Builder

        fun build(): InjectionComponent
    }
}
