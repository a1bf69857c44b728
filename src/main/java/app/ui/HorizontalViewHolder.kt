/*
 * Holds the inflated horizontal item view for the horizontal adapter's single row.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalViewHolder(view: View):RecyclerView.ViewHolder(view) {
}
