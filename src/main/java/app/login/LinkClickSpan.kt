/*
 * Clickable text span that opens its URL with an ACTION_VIEW intent when tapped, and draws the
 * text underlined in the app's link color.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import ca.brideria.android.lapressemobile.R.color as ColorRes

class LinkClickSpan(
    private val url: String,
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The intent starts from the tapped view's context; the constructor's context is used only
        // to resolve the link color.
        widget.context.startActivity(intent)
    }


    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, ColorRes.linkColor)
        ds.isUnderlineText = true
    }
}
