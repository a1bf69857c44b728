@file:JvmName("LoadingAlertDialog")

package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/** Shows the loading dialog while showDialog is true; it can't be dismissed by the user. */
@Composable
fun LoadingAlertDialog(showDialog: Boolean) {
    if (showDialog) {
        Dialog(onDismissRequest = {}, content = LoadingAlertDialogSingletons.loadingDialogLambda)
    }
}
