/*
 * Adapts a map of ViewModel providers to ViewModelFactory by casting it to a wildcard map type.
 */
package app.di4

import androidx.lifecycle.ViewModel
import app.events.ViewModelFactory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class CreatorsFactory(creators: Map<Class<out ViewModel>, Provider<ViewModel>>)
    : ViewModelFactory(creators as Map<Class<*>, Provider<*>>)
