package app.di4

import androidx.lifecycle.ViewModel
import app.events.ViewModelFactory
import javax.inject.Provider

/**
 * Hands the injected map of ViewModel providers straight to ViewModelFactory.
 */
class CreatorsFactory(creators: Map<Class<out ViewModel>, Provider<ViewModel>>)
    : ViewModelFactory(creators)
