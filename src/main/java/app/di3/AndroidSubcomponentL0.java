/*
 * An AndroidInjector subtype with a nested Builder of AndroidInjector.Factory type.
 */
package app.di3;

import dagger.android.AndroidInjector;

public interface AndroidSubcomponentL0 extends AndroidInjector {
    public interface Builder extends AndroidInjector.Factory {

    }
}
