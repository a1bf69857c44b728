/*
 * Lets any descendant view reach its enclosing CardCoordinatorLayout, found by walking up the
 * parent chain, and that layout's first child, which is cached once inflation finishes.
 */
package jalvero.tordeno.card.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CardCoordinatorLayout(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {
    
    companion object {
        fun parentLayout(_view: View): CardCoordinatorLayout {
            var current: View = _view
            while (current !is CardCoordinatorLayout) {
                current = current.parent as View?
                    ?: throw RuntimeException("Error: view is not inside a CardCoordinatorLayout")
            }
            return current as CardCoordinatorLayout
        }

        /**
         * Throws if called before the layout's onFinishInflate has run, because firstChild is
         * still unset until then.
         */
        fun firstChildOf(view: View): View = parentLayout(view).firstChild
    }

    private lateinit var firstChild: View
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        firstChild = getChildAt(0)
    }
}
