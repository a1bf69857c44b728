package login

import app.login.dimensions.DialogMessageDimensions
import app.login.dimensions.ThemeDefaults

/**
 * The message style of the login prompt dialog: the theme's default.
 */
fun loginAlertDialogStyle(): DialogMessageDimensions = ThemeDefaults.defaultChipStyle()
