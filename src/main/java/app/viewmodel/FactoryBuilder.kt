/*
 * Collects one initializer per view model class and turns them into a ViewModelProvider.Factory
 * through ViewModelCreation.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.internal.ViewModelCreation
import app.viewmodel.internal.getFullName
import kotlin.reflect.KClass

class FactoryBuilder {

    private val initializers = mutableMapOf<KClass<*>, InitializerEntry>()

    fun register(clazz: KClass<*>, initializer: ExtrasMap.() -> Any?) {
        // Registering the same class twice throws rather than replacing the earlier initializer.
        if (initializers.containsKey(clazz)) throw IllegalArgumentException(
            "A `initializer` with the same `clazz` has already been added: ${clazz.getFullName()}."
        )
        initializers[clazz] = InitializerEntry(clazz, initializer)
    }

    fun build(): ViewModelProvider.Factory = ViewModelCreation.build(initializers.values)
}
