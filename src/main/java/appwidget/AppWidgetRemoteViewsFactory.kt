/*
 * Builds the rows of the widget's collection view from the provider's items, one RemoteViews per
 * item. Each row gets its texts, a rounded image and a click fill-in intent. The item list is
 * copied from the provider at construction and again in onDataSetChanged, so provider changes
 * appear only after the host requests a data refresh. Images are fetched synchronously while a row
 * is built.
 */
package appwidget

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import shared.R as SharedR

class AppWidgetRemoteViewsFactory(
    private val context: Context,
    private val dataProvider: AppWidgetDataProvider,
    private val useThemeColors: Boolean
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * The names differ from the resources they hold. iconId is the row layout, titleId the image
     * view and supTitleId the container. imageId is the sup-title text, fallbackImageId the title
     * text, dateId the publication time and linkId the update time.
     */
    companion object {
        private val iconId by lazy { R.layout.app_widget_item }
        private val titleId by lazy { R.id.image }
        private val supTitleId by lazy { R.id.container }
        private val imageId by lazy { R.id.sup_title }
        private val fallbackImageId by lazy { R.id.title }
        private val dateId by lazy { R.id.publication_time }
        private val linkId by lazy { R.id.update_time }
    }

    /**
     * A snapshot that stays unchanged until onDataSetChanged copies it again.
     */
    private var items = dataProvider.items

    /**
     * The sup-title and title views get white; the two time views get black_75.
     */
    private fun getTextColor(viewId: Int): Int = context.resources.getColor(
        if (viewId == imageId || viewId == fallbackImageId) {
            R.color.white
        } else {
            R.color.black_75
        },
        null
    )

    /**
     * get() blocks until the 256x256 bitmap is center-cropped and rounded with radius 18. Any
     * exception during loading sets the placeholder drawable instead.
     */
    private fun loadImage(remoteViews: RemoteViews, imageUrl: String) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(18)))
                .submit(256, 256)
                .get()
                .let {
                    remoteViews.setImageViewBitmap(titleId, it)
                }
        } catch (e: Exception) {
            remoteViews.setImageViewResource(titleId, SharedR.drawable.im_header_image_placeholder)
        }
    }

    private fun setClickIntent(remoteViews: RemoteViews, link: String) {
        // A fill-in intent only takes effect when merged with a pending intent template set on the
        // collection view. Here it carries the link under "actionOpenStory".
        val intent = Intent().putExtra("actionOpenStory", link)
        remoteViews.setOnClickFillInIntent(supTitleId, intent)
        // Both the container and the image view open the same link.
        remoteViews.setOnClickFillInIntent(titleId, intent)
    }

    private fun setTextOrHide(remoteViews: RemoteViews, viewId: Int, text: String?) {
        // Null or empty text hides the view; otherwise the view is made visible explicitly before
        // its text and color are set.
        if (text.isNullOrEmpty()) {
            remoteViews.setViewVisibility(viewId, View.GONE)
        } else {
            remoteViews.setTextViewText(viewId, text)
            remoteViews.setViewVisibility(viewId, View.VISIBLE)
            // Keep the theme's own text colors
            if (!useThemeColors) {
                remoteViews.setTextColor(viewId, getTextColor(viewId))
            }
        }
    }

    override fun onCreate() {}

    override fun onDestroy() {}

    /**
     * Re-reads the provider's current items when the host signals changed data.
     */
    override fun onDataSetChanged() {
        items = dataProvider.items
    }

    override fun getCount() = items.size

    override fun getViewAt(position: Int): RemoteViews? {
        // An out-of-range position returns null instead of throwing.
        val item = items.getOrNull(position) ?: return null
        val widgetRemoteViews = RemoteViews(context.packageName, iconId)
        setTextOrHide(widgetRemoteViews, imageId, item.supTitle)
        setTextOrHide(widgetRemoteViews, fallbackImageId, item.title)
        setTextOrHide(widgetRemoteViews, dateId, item.publicationTime)
        setTextOrHide(widgetRemoteViews, linkId, item.updateTime)
        loadImage(widgetRemoteViews, item.imageString)
        setClickIntent(widgetRemoteViews, item.selfLink)
        return widgetRemoteViews
    }

    /**
     * Null asks the host to use its default loading view.
     */
    override fun getLoadingView() = null

    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = true

}
