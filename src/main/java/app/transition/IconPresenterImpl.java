/*
 * Presenter that, on refresh, reports a drawable from its module to the view. A Composer module's
 * drawable goes to onLoadStarted, a CardHorizontalAdapter's goes to onLoadFailed, and any other
 * module type throws NoWhenBranchMatchedException.
 */
package app.transition;

import kotlin.NoWhenBranchMatchedException;

import modules.CardHorizontalAdapter;
import androidx.compose.runtime.Composer;
import modules.ListModuleType;

public final class IconPresenterImpl implements IconPresenter {

    private final ListModuleType module;

    private final IconView view;

    public IconPresenterImpl(IconView view, ListModuleType module) {
        this.view = view;
        this.module = module;
    }

    @Override
    public void refresh() {
        ListModuleType listModuleType = this.module;
        // Checked before CardHorizontalAdapter, so a module that is both goes to onLoadStarted.
        if (listModuleType instanceof Composer) {
            this.view.onLoadStarted(((Composer) listModuleType).getDrawable());
        } else if (listModuleType instanceof CardHorizontalAdapter) {
            this.view.onLoadFailed(((CardHorizontalAdapter) listModuleType).getDrawable());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Factory implements IconPresenter.IconPresenterFactory {
        @Override
        public IconPresenter create(IconView view, ListModuleType module) {
            return new IconPresenterImpl(view, module);
        }

        /**
         * Factory holds no state, so any two instances compare equal and share one hash code.
         */
        public boolean equals(Object obj) {
            return obj instanceof Factory;
        }

        public int hashCode() {
            return Factory.class.hashCode();
        }
    }
}
