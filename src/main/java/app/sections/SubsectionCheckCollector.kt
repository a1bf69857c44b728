/*
 * Mirrors each Boolean emitted by a flow onto the subsection row's favorite toggle, as checked or
 * unchecked.
 */
package app.sections

import app.databinding.SubsectionItemBinding
import kotlinx.coroutines.flow.FlowCollector

internal class SubsectionCheckCollector(private val binding: SubsectionItemBinding): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = updateChecked(value)

    suspend fun updateChecked(value: Boolean) = binding.favoriteToggle.setChecked(value)
}
