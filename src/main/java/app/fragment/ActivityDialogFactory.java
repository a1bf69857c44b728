/*
 * Builds AskRatingDialogLauncher objects for dependency injection. create wraps a FragmentActivity
 * provider, and each get call asks that provider for an activity and passes it through newInstance
 * to the launcher's constructor.
 */
package app.fragment;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityDialogFactory implements Factory<AskRatingDialogLauncher> {
    private final Provider<FragmentActivity> activityProvider;

    private ActivityDialogFactory(Provider<FragmentActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public AskRatingDialogLauncher get() {
        return ActivityDialogFactory.newInstance(activityProvider.get());
    }

    public static ActivityDialogFactory create(Provider<FragmentActivity> activityProvider) {
        return new ActivityDialogFactory(activityProvider);
    }

    /**
     * Constructs a launcher directly, for callers that already hold an activity.
     */
    public static AskRatingDialogLauncher newInstance(FragmentActivity activity) {
        return new AskRatingDialogLauncher(activity);
    }
}
