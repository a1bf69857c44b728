/*
 * A ConstraintLayout that inflates splash_view into itself when it is constructed; @JvmOverloads
 * generates the constructor overloads used when inflating from XML.
 */
package app.splash

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.brideria.android.lapressemobile.R

class SplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(this.context, R.layout.splash_view, this)
    }
}
