/*
 * An unchanged `RecyclerView` subclass that can be inflated from XML.
 */
package jalvero.tordeno.menu.drawer.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SectionMenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(
    context,
    attrs
)
