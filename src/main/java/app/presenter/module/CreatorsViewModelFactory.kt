/*
 * Passes its class-to-provider map unchanged to ViewModelFactory, adding nothing.
 */
package app.presenter.module

import app.events.ViewModelFactory
import javax.inject.Provider

class CreatorsViewModelFactory(creators: Map<Class<*>, Provider<*>>) : ViewModelFactory(creators)
