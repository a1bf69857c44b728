package inapp

/**
 * Shows the in-app messages of the home screen.
 */
interface InAppMessageController
