/*
 * Casts an untyped creator map, unchecked, into ViewModelFactory's Class-to-Provider map.
 */
package app.section.di

import app.events.ViewModelFactory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class CreatorMap(creators: Map<*, *>) : ViewModelFactory(creators as Map<Class<*>, Provider<*>>)
