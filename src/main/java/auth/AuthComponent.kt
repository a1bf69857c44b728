package auth

import android.app.Application
import jalvero.starship.core.login.FirebaseKeysDO
import jalvero.starship.core.login.email.view.EmailFragment
import jalvero.starship.core.login.main.MainLoginFragment
import jalvero.starship.core.login.password.view.PasswordFragment
import viewmodel.ViewModelFactoryHolder

/**
 * Injects the login screens: the three fragments of the login activity and the view model factory
 * of the compose login.
 */
internal interface AuthComponent {
    fun inject(fragment: EmailFragment)

    fun inject(fragment: MainLoginFragment)

    fun inject(fragment: PasswordFragment)

    fun inject(holder: ViewModelFactoryHolder)

    interface Builder {
        fun setFirebaseKeys(firebaseKeys: FirebaseKeysDO): Builder

        fun application(application: Application): Builder

        fun build(): AuthComponent
    }
}
