/*
 * Tracks whether a context menu is closed or open at a point, using Compose observable state so
 * that readers are notified when it changes. Status is a sealed type: Open carries an offset that
 * must be specified, and Closed is a singleton. A state's equality and hash code follow its
 * current status.
 */
package app.contextmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import preconditions.failPrecondition

/**
 * State that tracks the opening and closing of the menu. If the value is not specified, the menu is closed.
 */
class ContextMenuState(status: Status = Status.Closed) {
    /**
     * Backed by mutableStateOf, so assigning a new Status notifies readers in composition; the
     * constructor argument only sets the initial value.
     */
    var status: Status by mutableStateOf(status)

    /**
     * Because status is mutable, the result of equals and hashCode for the same instance can
     * change after an assignment.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContextMenuState) return false
        return other.status == status
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "ContextMenuState(status=$status)"
    }

    sealed class Status {
        class Open(val offset: Offset) : Status() {
            /**
             * An Open status built with an unspecified Offset triggers failPrecondition; Closed is
             * the value that represents a menu with no position.
             */
            init {
                if (!offset.isSpecified) {
                    failPrecondition("ContextMenuState.Status should never be open with an unspecified offset. " +
                            "Use ContextMenuState.Status.Closed instead.")
                }
            }

            /**
             * Two Open values compare equal when their offsets are equal, so reopening at the same
             * point yields a status equal to the previous one.
             */
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Open) return false
                return offset == other.offset
            }

            override fun hashCode(): Int {
                return offset.hashCode()
            }

            override fun toString(): String {
                return "Open(offset=$offset)"
            }
        }
        object Closed : Status() {
            override fun toString() = "Closed"
        }
    }
}
