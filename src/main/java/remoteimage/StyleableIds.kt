package remoteimage

/**
 * Styleable attributes of the aspect-ratio helper and of ContainerConstraintLayout, with the
 * indexes their views read.
 */
object StyleableIds {
    val attrs: IntArray = R.styleable.AspectRatioHelper
    val attrIndex: Int = R.styleable.AspectRatioHelper_aspectRatioDimension
    val containerAttributes: IntArray = R.styleable.ContainerConstraintLayout
    val contentMinimumHeightIndex: Int = R.styleable.ContainerConstraintLayout_contentMinimumHeight
}
