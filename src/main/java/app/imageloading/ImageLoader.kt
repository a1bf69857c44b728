/*
 * Glide helpers that load URLs into views or bitmaps and pause, resume or clear requests. Every
 * public entry first checks isContextAlive, so nothing starts for a destroyed or finishing
 * Activity. loadImage builds its request through the private apply steps in a fixed order;
 * applyScaleType must run before applyResize, because applyResize reads the scale transformation
 * already set and re-applies it ahead of the resize. loadRounded instead chains a fixed list of
 * bitmap transformations tinted by one color.
 */
package app.imageloading

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.glide.transform.ColorFilterTransformation
import app.glide.transform.MirrorTransformation
import app.glide.transform.PorterTransformation
import app.glide.transform.ResizeTransformation
import app.glide.transform.calculateTargetSize
import design.R
import logging.Logger

/** Loads this image URL synchronously as a 256x256 bitmap; null when the context is gone or loading fails */
public fun String.loadBitmapSync(context: Context): Bitmap? {
    if (isContextAlive(context)) {
        return try {
            com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(this)
                .submit(256, 256)
                .get()
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
    return null
}

/**
 * Cancels any pending load for this view and frees its resources through the request manager Glide
 * picks for the view.
 */
public fun View.clearImage() {
    if (isContextAlive(context)) {
        com.bumptech.glide.Glide.with(this).clear(this)
    }
}

public fun ImageView.loadImage(
    imageUrl: String?,
    scaleType: ImageScaleType? = null,
    dimensions: Point? = null,
    resize: Boolean = false,
    placeholder: ImagePlaceholder = ImagePlaceholder.Resource,
    errorResource: Int? = R.drawable.image_placeholder,
    crossFade: Boolean = false,
    originalSize: Boolean = false,
    listener: com.bumptech.glide.request.RequestListener<Drawable>? = null,
) {
    if (isContextAlive(context)) {
        // Loading through the application context means the request is not paused or cancelled
        // with an Activity or Fragment lifecycle; into() still ties it to this ImageView.
        val request = com.bumptech.glide.Glide
            .with(context.applicationContext)
            .load(imageUrl)
            .applyScaleType(scaleType)
            .applyResize(context, dimensions, resize)
            .applyPlaceholder(placeholder)
            .applyErrorResource(errorResource)
            .applyCrossFade(crossFade)
            .applyOriginalSize(originalSize)
        request.listener(listener)
            .into(this)
    }
}

/**
 * Transformations run in the listed order on the center-cropped bitmap: color filter, mirror, blur
 * with radius 130 at sampling 2, a tint of color at 20% of its alpha (255 becomes 51), then the
 * Porter step using context.
 */
public fun ImageView.loadRounded(imageUrl: String?, @ColorInt color: Int) {
    if (isContextAlive(context)) {
        com.bumptech.glide.Glide
            .with(this)
            .asBitmap()
            .error(R.drawable.image_placeholder)
            .load(imageUrl)
            .centerCrop()
            .transform(
                ColorFilterTransformation(color),
                MirrorTransformation(),
                jp.wasabeef.glide.transformations.BlurTransformation(130, 2),
                jp.wasabeef.glide.transformations.ColorFilterTransformation(withAlpha(color, 0.2F)),
                PorterTransformation(color, context)
            )
            .placeholder(R.drawable.image_placeholder)
            .into(this)
    }
}

/**
 * Pauses in-progress loads of the request manager Glide picks for this view until
 * resumeImageLoading is called.
 */
public fun View.pauseImageLoading() {
    if (isContextAlive(context)) {
        com.bumptech.glide.Glide.with(this).pauseRequests()
    }
}

public fun View.resumeImageLoading() {
    if (isContextAlive(context)) {
        com.bumptech.glide.Glide.with(this).resumeRequests()
    }
}

/**
 * Only an Activity can count as dead here; any other context, including the application, is always
 * treated as alive.
 */
private fun isContextAlive(context: Context): Boolean {
    return if (context is Activity) {
        !context.isDestroyed && !context.isFinishing
    } else {
        true
    }
}

private fun com.bumptech.glide.RequestBuilder<Drawable>.applyCrossFade(crossFade: Boolean): com.bumptech.glide.RequestBuilder<Drawable> {
    // Asks Glide to load a thumbnail at 25% of the target size first, shown until the full image
    // arrives.
    return if (crossFade) thumbnail(0.25F) else this
}

private fun com.bumptech.glide.RequestBuilder<Drawable>.applyErrorResource(errorResource: Int?): com.bumptech.glide.RequestBuilder<Drawable> {
    return if (errorResource != null) error(errorResource) else this
}

private fun com.bumptech.glide.RequestBuilder<Drawable>.applyOriginalSize(originalSize: Boolean): com.bumptech.glide.RequestBuilder<Drawable> {
    /* Int.MIN_VALUE keeps the original image size */
    return if (originalSize) override(Int.MIN_VALUE, Int.MIN_VALUE) else this
}

/**
 * The when is exhaustive, so a new ImagePlaceholder subtype must be handled here; Resource always
 * uses the default placeholder.
 */
private fun com.bumptech.glide.RequestBuilder<Drawable>.applyPlaceholder(placeholder: ImagePlaceholder): com.bumptech.glide.RequestBuilder<Drawable> {
    return when (placeholder) {
        is ImagePlaceholder.Resource -> placeholder(R.drawable.image_placeholder)
        is ImagePlaceholder.Drawable -> placeholder(placeholder.drawable)
        is ImagePlaceholder.None -> this
    }
}

/**
 * When resize is true the caller's Point is overwritten with the computed size, since apply
 * mutates it in place. ResizeTransformation takes height, then width. Example: with FIT_CENTER set
 * earlier the list is [fitCenter's transformation, resize]; with no scale type it is just
 * [resize].
 */
private fun com.bumptech.glide.RequestBuilder<Drawable>.applyResize(context: Context, dimensions: Point?, resize: Boolean): com.bumptech.glide.RequestBuilder<Drawable> {
    return if (dimensions != null) {
        val targetDimensions = if (resize) {
            val (width, height) = calculateTargetSize(context, dimensions.x.toFloat(), dimensions.y.toFloat())
            dimensions.apply {
                x = width
                y = height
            }
        } else dimensions
        // A later transform replaces the scale type's transformation, so it is kept and runs first.
        transform(*listOfNotNull(transformations[Bitmap::class.java] as? com.bumptech.glide.load.Transformation<Bitmap>, ResizeTransformation(targetDimensions.y, targetDimensions.x)).toTypedArray())
    } else this
}

/**
 * Exhaustive over ImageScaleType; null returns the request unchanged.
 */
private fun com.bumptech.glide.RequestBuilder<Drawable>.applyScaleType(scaleType: ImageScaleType?): com.bumptech.glide.RequestBuilder<Drawable> {
    return when (scaleType) {
        ImageScaleType.FIT_CENTER -> fitCenter()
        ImageScaleType.CENTER_CROP -> centerCrop()
        ImageScaleType.CENTER_INSIDE -> centerInside()
        null -> this
    }
}
