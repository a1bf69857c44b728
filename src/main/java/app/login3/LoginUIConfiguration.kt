/*
 * Holds the login screens' subtitle, animation resources, full-screen flag and orientation value.
 */
package app.login3

import androidx.annotation.AnimRes

data class LoginUIConfiguration(
    val mainPageSubtitle: String,
    @AnimRes val enterAnimation: Int,
    @AnimRes val exitAnimation: Int,
    val isFullScreen: Boolean,
    val requiredOrientations: Int
)
