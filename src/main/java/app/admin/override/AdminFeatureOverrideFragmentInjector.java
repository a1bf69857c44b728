/*
 * Static setters that write already-built dependencies straight into the fields of an
 * AdminFeatureOverrideConfigurationFragment. Each method sets one field, with no checks and no
 * return value, so the field holds whatever was passed, null included.
 */
package app.admin.override;

import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.FeatureOverrideViewModel;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class AdminFeatureOverrideFragmentInjector {
    /**
     * The method name does not match what it sets: setConfigStore stores the AppEventBus in
     * baseComponent.
     */
    public static void setConfigStore(AdminFeatureOverrideConfigurationFragment instance, AppEventBus baseComponent) {
        instance.baseComponent = baseComponent;
    }

    public static void setFeatureRepository(AdminFeatureOverrideConfigurationFragment instance, PreferenceServiceImpl service) {
        instance.service = service;
    }

    public static void setOverrideAdapter(AdminFeatureOverrideConfigurationFragment instance, FeatureOverrideViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
