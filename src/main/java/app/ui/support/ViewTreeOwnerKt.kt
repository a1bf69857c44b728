/*
 * Stores a ViewTreeOwner as a view tag and finds the nearest one by walking up from a view through
 * viewTreeParent.
 */
package app.ui.support

import android.view.View
import android.view.ViewParent
import viewtree.viewTreeParent

fun View.findOwner(): ViewTreeOwner? {
    var current: View? = this
    while (current != null) {
        val owner = current.getTag(ViewTreeOwnerTags.ownerTag) as? ViewTreeOwner
        if (owner != null) {
            return owner
        }
        val parent: ViewParent? = current.viewTreeParent()
        // A parent that is not a View ends the walk, giving null.
        current = parent as? View
    }
    return null
}

fun View.setOwner(owner: ViewTreeOwner?) {
    setTag(ViewTreeOwnerTags.ownerTag, owner)
}
