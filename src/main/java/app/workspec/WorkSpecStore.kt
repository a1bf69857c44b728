/*
 * Defines lookup, creation and removal of WorkSpecHolders by WorkSpecId, with factories that build
 * the in-memory implementation.
 */
package app.workspec

import work.WorkSpec
import work.WorkSpecId
import work.toWorkSpecId

public interface WorkSpecStore {

    public fun getOrCreate(id: WorkSpecId): WorkSpecHolder

    /**
     * Derives the id from the WorkSpec, then delegates to the id-based overload.
     */
    public fun getOrCreate(spec: WorkSpec): WorkSpecHolder =
        getOrCreate(id = spec.toWorkSpecId())

    public operator fun contains(id: WorkSpecId): Boolean
    public fun take(id: WorkSpecId): WorkSpecHolder?
    public fun remove(workSpecId: String): List<WorkSpecHolder>

    public companion object {
        @JvmStatic
        public fun createDefault(): WorkSpecStore {
            return createStore(isInMemory = true)
        }

        @JvmStatic
        public fun createStore(isInMemory: Boolean): WorkSpecStore {
            val inMemoryWorkSpecStore = InMemoryWorkSpecStore()
            // Both branches use a fresh InMemoryWorkSpecStore; true wraps it in
            // WorkSpecStoreWrapper, which is what createDefault requests.
            return if (isInMemory) WorkSpecStoreWrapper(inMemoryWorkSpecStore) else inMemoryWorkSpecStore
        }
    }
}
