/*
 * Lets callers attach listeners and a boolean flag to any View by storing them as view tags. Each
 * view's listener set is created on first access, so notifying or removing on a view without
 * listeners leaves an empty set tagged on it. The notify functions call onDetached on listeners
 * stored on views, and the flag lookups let a view check itself or its ancestors.
 */
package app.viewlisteners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val LISTENER_TAG_KEY: Int = ViewListenerTags.listenerHolderTagId

private val FLAG_TAG_KEY: Int = ViewListenerTags.flagTagId

fun View.addListener(listener: ViewListener) {
    this.getListenerHolder().addListener(listener)
}

/**
 * allViews covers this view itself as well as every descendant.
 */
fun View.notifyDescendantsDetached() {
    for (view in this.allViews) {
        view.getListenerHolder().notifyListeners()
    }
}

/**
 * Reaches only direct children, not deeper descendants or this view.
 */
fun ViewGroup.notifyChildrenDetached() {
    for (child in this.children) {
        child.getListenerHolder().notifyListeners()
    }
}

private fun View.getListenerHolder(): ViewListenerSet {
    val existing = this.getTag(LISTENER_TAG_KEY) as ViewListenerSet?
    if (existing != null) return existing
    val holder = ViewListenerSet()
    this.setTag(LISTENER_TAG_KEY, holder)
    return holder
}

/**
 * A missing tag, or one that is not a Boolean, reads as false.
 */
fun View.isFlagged(): Boolean {
    val existing = this.getTag(FLAG_TAG_KEY) as? Boolean
    if (existing != null) return existing
    return false
}

/**
 * Returns true as soon as any ancestor that is a View has the flag set.
 */
fun View.hasFlaggedAncestor(): Boolean {
    for (parent in this.ancestors) {
        if (parent is View && parent.isFlagged()) {
            return true
        }
    }
    return false
}

fun View.removeListener(listener: ViewListener) {
    this.getListenerHolder().removeListener(listener)
}

fun View.setFlagged(flagged: Boolean) {
    this.setTag(FLAG_TAG_KEY, flagged)
}
