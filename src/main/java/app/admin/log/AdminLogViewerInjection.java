/*
 * Stores the given log view model in the log viewer fragment's field, overwriting what it held.
 */
package app.admin.log;

import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;

public abstract class AdminLogViewerInjection {

    public static void injectLogViewModel(AdminLogViewerFragment instance, LogViewModel logViewModel) {
        instance.logViewerViewModel = logViewModel;
    }
}
