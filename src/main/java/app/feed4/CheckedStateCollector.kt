/*
 * Copies each emitted Boolean onto the favorite toggle's checked state; it touches a view, so
 * collect it on the main thread.
 */
package app.feed4

import app.menu.databinding.FavoriteMenuBinding
import kotlinx.coroutines.flow.FlowCollector

internal class CheckedStateCollector(private val binding: FavoriteMenuBinding) : FlowCollector<Boolean> {

    private suspend fun updateChecked(checked: Boolean) {
        binding.favoriteToggle.isChecked = checked
    }

    override suspend fun emit(value: Boolean) {
        updateChecked(value)
    }
}
