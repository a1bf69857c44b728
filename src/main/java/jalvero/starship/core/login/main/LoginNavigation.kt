/*
 * Adds an Activity extension that builds an explicit Intent for LoginActivity, with the extras
 * LoginActivity.createArguments makes from the UI configuration and the optional callback bus.
 */
package jalvero.starship.core.login.main

import android.app.Activity
import android.content.Intent
import app.login3.LoginUIConfiguration
import java.io.Serializable

fun Activity.createLoginIntent(
    uiConfiguration: LoginUIConfiguration,
    callbackBus: Serializable?
) =
    Intent(
        this,
        LoginActivity::class.java
    )
        .apply {
            putExtras(
                LoginActivity.createArguments(
                    uiConfiguration,
                    callbackBus
                )
            )
        }
