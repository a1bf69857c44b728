package appstate

/**
 * Watches the application's state for the home screen while it lives.
 */
interface AppStateObserver
