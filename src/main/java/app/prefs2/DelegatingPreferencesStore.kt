package app.prefs2

import app.filewatch.DataStore
import kotlinx.coroutines.flow.Flow

/**
 * Wraps a DataStore<Preferences> so that every updated value is frozen.
 */
internal class DelegatingPreferencesStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> {

    /**
     * Updates the MutablePreferences and, on completion, freezes
     * MutablePreferences.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences):
        Preferences = delegate.updateData { preferences ->
        transform.invoke(preferences).also {
            (it as MutablePreferences).freeze()
        }
    }

    /**
     * Returns the data flow of the delegate
     */
    override val data: Flow<Preferences>
        get() = delegate.data
}
