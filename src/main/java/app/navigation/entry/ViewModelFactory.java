package app.navigation.entry;

import androidx.lifecycle.ViewModel;

public interface ViewModelFactory {
    /**
     * Callers pass a string key; which instance it maps to is up to the implementation.
     */
    ViewModel getViewModel(String key);
}
