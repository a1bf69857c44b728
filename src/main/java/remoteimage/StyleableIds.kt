package remoteimage

/**
 * Styleable attributes of the aspect-ratio helper and of ContainerConstraintLayout, with the
 * indexes their views read.
 */
object StyleableIds {
    val attrs: IntArray = R.styleable.AspectRatioHelper
    val widthIndex: Int = R.styleable.AspectRatioHelper_aspectRatioWidth
    val heightIndex: Int = R.styleable.AspectRatioHelper_aspectRatioHeight
    val modeIndex: Int = R.styleable.AspectRatioHelper_aspectRatioMode
    val containerAttributes: IntArray = R.styleable.ContainerConstraintLayout
    val contentMinimumHeightIndex: Int = R.styleable.ContainerConstraintLayout_contentMinimumHeight
}
