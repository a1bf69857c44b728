/*
 * Passes the dispatcher to PostFooterType with overlay priority, which the platform ranks above
 * default priority.
 */
package app.ui.support

import android.window.OnBackInvokedDispatcher

class OverlayPriorityBackCallback(
    onBackInvokedDispatcher: OnBackInvokedDispatcher,
) : PostFooterType(
    onBackInvokedDispatcher = onBackInvokedDispatcher,
    priority = OnBackInvokedDispatcher.PRIORITY_OVERLAY
)
