/*
 * Keeps undo and redo history of TextFieldValue snapshots as two singly linked lists. head is the
 * current value and the newest undo entry; tail is the most recently undone entry. commit pushes a
 * snapshot and clears redo, undo moves head's entry onto tail, and redo moves it back. totalLength
 * sums the text length of the undo list, and the oldest entry is dropped when that sum passes
 * maxLength. commitAt throttles commits by TextCommitDelay unless markForced was called first.
 */
package text.editing

import androidx.compose.ui.text.input.TextFieldValue

/**
 * A class to store the history of text changes for undo/redo operations.
 */
class TextUndoStack(
    private val maxLength: Int = 100000
) {

    private var head: Node? = null
    private var tail: Node? = null
    private var totalLength = 0
    private var lastTimestamp: Long? = null
    /**
     * Set by markForced and cleared by every commit, so it lets the next commitAt through
     * regardless of timing.
     */
    private var forceCommit = false

    /**
     * Walks to the second-to-last node and unlinks the last, oldest one, subtracting its length.
     * It removes at most one entry per call and never removes head; with a single node it does
     * nothing.
     */
    private fun trimOverflow() {
        // delete the oldest item
        if (head?.next != null) {
            var node = head
            while (true) {
                if (node?.next?.next == null) {
                    break
                }
                node = node?.next
            }
            totalLength -= node?.next?.text?.text?.length ?: 0
            node?.next = null
        }
    }

    private class Node(var next: Node?, var text: TextFieldValue)

    fun markForced() {
        forceCommit = true
    }

    fun commit(text: TextFieldValue) {
        forceCommit = false
        // An identical value, selection included, is ignored. Same text with a different selection
        // or composition replaces head in place; this adds no history entry and leaves redo
        // intact.
        if (text != head?.text) {
            if (text.text == head?.text?.text) {
                // If only the plain text is unchanged, just update it in place
                head?.text = text
            } else {
                head = Node(head, text)
                tail = null
                // Example: with maxLength 10, committing "hello" then "hello world" gives 5 + 11 =
                // 16, so the "hello" node is dropped and 11 remains.
                totalLength += text.text.length
                if (totalLength > maxLength) {

                    // delete the oldest item if stack size is exceeded
                    trimOverflow()
                }
            }
        }
    }

    fun undo(): TextFieldValue? {
        val currentHead = head ?: return null
        // undo returns null when head has no predecessor, so the oldest state always remains as
        // the floor.
        val next = currentHead.next ?: return null
        head = next
        // totalLength counts only the undo list, so an entry moved to redo is subtracted.
        totalLength -= currentHead.text.text.length
        tail = Node(tail, currentHead.text)
        return next.text
    }

    fun redo(): TextFieldValue? {
        val currentTail = tail ?: return null
        val next = currentTail.next
        tail = next
        head = Node(head, currentTail.text)
        // redo does not check maxLength, so totalLength can exceed it until the next commit trims.
        totalLength += currentTail.text.text.length
        return currentTail.text
    }

    fun commitAt(text: TextFieldValue, timestamp: Long = TextClock.now()) {
        // Commits only if strictly more than TextCommitDelay has passed since the last committed
        // call, or if markForced was called. Dropped calls leave lastTimestamp unchanged, so the
        // window is measured from the last commit; with no prior commit, the baseline is 0.
        if (forceCommit || timestamp > (lastTimestamp ?: 0L) + TextCommitDelay) {
            lastTimestamp = timestamp
            commit(text)
        }
    }
}
