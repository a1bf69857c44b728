/*
 * Static setters that put a LoadingState and a NotificationsOnboardingViewModel into the matching
 * fields of a NewOnboardingActivity.
 */
package app.onboarding;

import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity;
import jalvero.tordeno.app.startup.new_onboarding.NotificationsOnboardingViewModel;
import jalvero.tordeno.base.service.LoadingState;

public abstract class NewOnboardingActivityInjector {
    /**
     * The LoadingState is stored in loadingService exactly as given, null included.
     */
    public static void setOnboardingService(NewOnboardingActivity instance, LoadingState service) {
        instance.loadingService = service;
    }

    public static void setOnboardingViewModel(NewOnboardingActivity instance, NotificationsOnboardingViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
