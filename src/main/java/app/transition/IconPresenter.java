/*
 * Presenter contract with a nested factory type whose DEFAULT builds IconPresenterImpl instances;
 * Companion holds one private-constructor instance, exposed as COMPANION.
 */
package app.transition;

import modules.ListModuleType;

public interface IconPresenter {
    void refresh();

    public interface IconPresenterFactory {
        public static final Companion COMPANION = Companion.INSTANCE;
        public static final IconPresenterFactory DEFAULT = new IconPresenterImpl.Factory();

        IconPresenter create(IconView view, ListModuleType module);

        public static final class Companion {
            static final Companion INSTANCE = new Companion();
            private Companion() {
            }
        }
    }
}
