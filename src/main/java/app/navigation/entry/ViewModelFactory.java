package app.navigation.entry;

import androidx.lifecycle.e1_2;

public interface ViewModelFactory {
    /**
     * Callers pass a string key; which instance it maps to is up to the implementation.
     */
    e1_2 getViewModel(String key);
}
