/*
 * Passes each create call to ViewModelCreation.createViewModel, together with the requested class
 * as a KClass, the extras and every stored initializer entry.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.internal.ViewModelCreation

internal class InitializerFactory(
    private vararg val initializers: InitializerEntry
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: ExtrasMap): T =
        ViewModelCreation.createViewModel(
            modelClass.kotlin,
            extras,
            *initializers
        )
}
