package app.auth.firebase

import androidx.fragment.app.Fragment
import com.facebook.login.e0_2
import com.facebook.login.t_2
import app.graph.i_2
import app.graph.j_2

/**
 * AuthFlow backed by the given Facebook login manager. It holds no state of its own.
 */
internal class FacebookLoginService(
    private val facebookLoginManager: e0_2,
) : AuthFlow {

    override fun start() {
        facebookLoginManager.r()
    }

    override fun launch(
        callbackManager: i_2,
        facebookCallback: j_2,
        fragment: Fragment,
        permissions: List<String>,
    ) {
        // Each launch sets NATIVE_WITH_FALLBACK first. The same callbackManager is then passed to
        // both later calls.
        facebookLoginManager.z(t_2.NATIVE_WITH_FALLBACK)
        facebookLoginManager.v(callbackManager, facebookCallback)
        facebookLoginManager.p(fragment, callbackManager, permissions)
    }
}
