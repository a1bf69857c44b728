package app.inappmessage

import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Decides how the home screen shows the in-app messages that the engagement SDK hands it.
 */
interface InAppMessageDisplayListener : IInAppMessageManagerListener
