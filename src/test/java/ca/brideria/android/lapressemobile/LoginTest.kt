package ca.brideria.android.lapressemobile

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.links.LinkOrigin
import app.support.LoginCore
import com.google.firebase.auth.FirebaseAuth
import jalvero.starship.core.login.main.LoginActivity
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Logging in with e-mail and password on the login screens, creating an account, resetting a password, and logging out from the profile, on the Firebase Auth stand-in.
 * Native graphics: Robolectric marks windows shown (as a device does) only then, and the login's success animation waits for it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest : AppStartTest() {

    @Test
    fun logInWithEmailAndPassword() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lectrice@example.com", "Secret12")
        FirebaseAuth.getInstance().signOut()
        val login = passwordStep("lectrice@example.com")
        idleUntil { login.findViewById<EditText>(R.id.loginConnectPasswordEntry) }!!.setText("Secret12")
        continueOn(login, "PasswordFragment")

        assertEquals("lectrice@example.com", idleUntil { FirebaseAuth.getInstance().currentUser }?.email)
        // The success animation plays (on a shown window), then the screen closes with its result.
        assertNotNull(framesUntil { login.isFinishing.takeIf { it } })
    }

    @Test
    fun createAnAccountWithAnUnknownEmail() {
        // An e-mail with no account leads to the account creation step, whose password must pass the app's rule.
        val login = passwordStep("nouveau@example.com")
        idleUntil { login.findViewById<EditText>(R.id.loginConnectPasswordEntry) }!!.setText("Nouveau34")
        continueOn(login, "PasswordFragment")
        assertEquals("nouveau@example.com", idleUntil { FirebaseAuth.getInstance().currentUser }?.email)
    }

    @Test
    fun recreatedLoginScreenStaysOnItsStep() {
        // As after a rotation: the screen made again from its saved state keeps the reader on the password step.
        val login = passwordStep("tourne@example.com")
        assertNotNull(idleUntil { onPasswordStep(login) })
        login.recreate()
        val again = idleUntil { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<LoginActivity>().firstOrNull { it !== login } }!!
        assertTrue(onPasswordStep(again))
    }

    @Test
    fun resetThePasswordOfAKnownEmail() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("oublie@example.com", "Secret12")
        FirebaseAuth.getInstance().signOut()
        val login = passwordStep("oublie@example.com")
        idleUntil { login.findViewById<View>(R.id.forgotPasswordButton)?.takeIf { it.isShown } }!!.performClick()
        // The request is confirmed, sent to the Firebase Auth stand-in, and the reader told to check the mailbox.
        val confirm = framesUntil { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val sent = idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== confirm } }!!
        assertTrue(sent.findViewById<TextView>(android.R.id.message)!!.text.contains("oublie@example.com"))
    }

    @Test
    fun logOutFromTheProfile() {
        signIn("abonne@example.com")
        homeScreen()
        LoginCore.resultBus.emitLoginEvent()
        app.navigationDirector.emitDeeplinkNavigation(LinkOrigin.ArticleOrigin, SimpleRouteDO.PROFILE, "newsapp://profile")
        val profile = follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as ProfileActivity
        clickable(profile.window.decorView) { it.config.getOrNull(SemanticsProperties.TestTag) == "profile_account_logout_cta" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(idleUntil { FirebaseAuth.getInstance().currentUser == null })
        // The profile shows the logged-out account with its log-in button.
        assertNotNull(idleUntil { semanticsNodes(profile.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == "profile_account_login_cta" } })
    }

    private fun onPasswordStep(login: LoginActivity) =
        (login.supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment).navController.currentDestination?.id == R.id.login_password

    /** A logged-out reader's bookmarks tab opens the login screen: "Continue with e-mail", [email] typed, then its password step. */
    private fun passwordStep(email: String): LoginActivity {
        val home = homeScreen()
        LoginCore.injectionLibrary.signOut()
        home.findViewById<View>(R.id.navigation_space_bookmarks).performClick()
        val bookmarks = find<BookmarkFragment>(home.supportFragmentManager)!!
        idleUntil { bookmarks.view?.findViewById<View>(R.id.bookmarkButton)?.takeIf { it.isShown } }!!.performClick()
        return passwordStep(follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as LoginActivity, email)
    }
}
