package app.viewmodel

import androidx.lifecycle.a1_2
import androidx.lifecycle.d1_2
import app.viewmodel.internal.ViewModelCreation

/**
 * On every creation call, all registered entries are passed along with the requested class and
 * extras.
 */
internal class InitializerFactory(
    private vararg val initializers: InitializerEntry
) : d1_2.c_2 {
    override fun <T : a1_2> c(modelClass: Class<T>, extras: ExtrasMap): T =
        ViewModelCreation.createViewModel(
            modelClass.kotlin,
            extras,
            *initializers
        )
}
