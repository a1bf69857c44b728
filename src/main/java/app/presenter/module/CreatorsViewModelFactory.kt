package app.presenter.module

import androidx.lifecycle.ViewModel
import app.events.ViewModelFactory

/**
 * Passes the creator map straight to ViewModelFactory and adds no behaviour of its own.
 */
class CreatorsViewModelFactory(creators: Map<Class<out ViewModel>, ViewModelFactory.ViewModelCreator<out ViewModel>>) : ViewModelFactory(creators)
