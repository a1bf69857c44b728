package app.support

import ca.brideria.android.lapressemobile.R

/**
 * Navigation action ids of the login screens.
 */
object LoginActionIds {
    /** From the login screen to the e-mail login screen. */
    val TO_LOGIN_EMAIL_ACTION_ID: Int = R.id.action_login_to_login_email
}
