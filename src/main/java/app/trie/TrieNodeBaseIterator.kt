/*
 * Walks one trie node buffer whose first dataSize slots hold key-value pairs and whose remaining
 * slots hold child nodes. index points at the current key or node; entries advance by two slots,
 * nodes by one, and hasNext reports only entries.
 */
package app.trie

import app.util.assertCondition

internal abstract class TrieNodeBaseIterator : Iterator<Any?> {
    protected var buffer: Array<Any?> = TrieNode.EMPTY.buffer
        private set
    protected var index = 0

    /**
     * Slot count of the pair region: an index below it means an entry, at or above it a node.
     */
    private var next = 0

    fun currentValue(): Any? {
        assertCondition(hasNextEntry())
        return buffer[index + 1]
    }

    fun currentTrieNode(): TrieNode<*> {
        assertCondition(hasNextNode())
        return buffer[index] as TrieNode<*>
    }

    fun hasNextEntry(): Boolean {
        return index < next
    }

    fun hasNextNode(): Boolean {
        assertCondition(index >= next)
        return index < buffer.size
    }

    override operator fun hasNext(): Boolean {
        return hasNextEntry()
    }

    fun skipEntry() {
        assertCondition(hasNextEntry())
        index += 2
    }

    fun moveNext() {
        assertCondition(hasNextNode())
        index++
    }

    fun reset(buffer: Array<Any?>, dataSize: Int) {
        initialize(buffer, dataSize, 0)
    }

    fun initialize(buffer: Array<Any?>, dataSize: Int, position: Int) {
        this.buffer = buffer
        this.next = dataSize
        this.index = position
    }
}
