package jalvero.starship.core.login.main

import android.content.Context
import android.content.Intent
import app.login3.LoginUIConfiguration
import java.io.Serializable

/**
 * The intent that opens the login screen with the given look, telling it where the login started.
 */
fun createLoginIntent(context: Context, uiConfiguration: LoginUIConfiguration, source: Serializable?): Intent =
    Intent(context, LoginActivity::class.java).putExtras(LoginActivity.createArguments(uiConfiguration, source))
