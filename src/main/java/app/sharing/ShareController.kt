package app.sharing

import android.app.Activity
import android.content.Intent

/**
 * Shares a story through the system's share sheet: its link as the text and its title, when
 * known, as the subject.
 */
class ShareController(private val activity: Activity) {

    fun share(sharingModel: SharingModel) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, sharingModel.url)
            sharingModel.title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        }
        activity.startActivity(Intent.createChooser(send, sharingModel.title))
    }
}
