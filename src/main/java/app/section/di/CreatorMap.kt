package app.section.di

import app.events.ViewModelFactory

/**
 * Passes the creators map unchanged. Its key and value types are not checked here.
 */
internal class CreatorMap(creators: Map<*, *>) : ViewModelFactory(creators)
