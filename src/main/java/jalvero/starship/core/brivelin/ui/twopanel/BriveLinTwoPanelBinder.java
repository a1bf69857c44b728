/*
 * Assigns a view model to the two-panel activity's field from outside that class.
 */
package jalvero.starship.core.brivelin.ui.twopanel;

public abstract class BriveLinTwoPanelBinder {

    public static void injectViewModel(BriveLinTwoPanelActivity instance, BriveLinTwoPanelViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
