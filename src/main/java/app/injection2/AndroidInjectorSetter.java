/*
 * Static injection helper that writes the given DispatchingAndroidInjector straight into a
 * BaseActivity field, replacing any earlier value.
 */
package app.injection2;

import dagger.android.DispatchingAndroidInjector;

public abstract class AndroidInjectorSetter {
    public static void injectAndroidInjector(BaseActivity instance, DispatchingAndroidInjector dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
