/*
 * Shows the admin screen layout. On API 36 and above it stops the root from fitting system windows
 * and instead pads it by the status bar height, painting that gap in the primary color.
 */
package jalvero.tordeno.app.admin

import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics2.BaseActivity
import ca.brideria.android.lapressemobile.R

class AdminActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.admin_activity)

        // Below API 36 the layout keeps its default inset handling.
        if (Build.VERSION.SDK_INT >= 36) {
            val rootLayout = findViewById<ConstraintLayout>(R.id.admin_root)
            rootLayout.setFitsSystemWindows(false)
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets->
                v.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top is padded, e.g. a 24px status bar gives padding (0, 24, 0, 0);
                // sides and bottom stay at zero.
                v.setPadding(0, statusBarsInsets.top, 0, 0)
                // Returning the insets unchanged leaves them unconsumed.
                insets
            }
        }
    }
}
