package app.imageloading

/** How a loaded image is scaled into its view. */
enum class ImageScaleType {
    FIT_CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
}
