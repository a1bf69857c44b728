/*
 * Keeps WorkSpecHolders in an insertion-ordered map by WorkSpecId, creating one on first lookup;
 * take removes and returns it.
 */
package app.workspec

import work.WorkSpecId

internal class InMemoryWorkSpecStore : WorkSpecStore {

    private val workSpecs = linkedMapOf<WorkSpecId, WorkSpecHolder>()

    override fun getOrCreate(id: WorkSpecId): WorkSpecHolder {
        return workSpecs.getOrPut(id) {
            WorkSpecHolder(id = id)
        }
    }

    override fun contains(id: WorkSpecId): Boolean {
        return workSpecs.containsKey(id)
    }

    override fun take(id: WorkSpecId): WorkSpecHolder? {
        return workSpecs.remove(id)
    }

    override fun remove(workSpecId: String): List<WorkSpecHolder> {
        // Drops every id whose workSpecId string matches and returns their holders in insertion
        // order; no match gives an empty list.
        return workSpecs
            .filterKeys { key -> key.workSpecId == workSpecId }
            .also { toRemove -> workSpecs.keys.removeAll(elements = toRemove.keys) }
            .values
            .toList()
    }
}
