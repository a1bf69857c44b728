package app.model

import app.style.StyleModel

/**
 * A Lottie animation shown in place of a photo: its url and its light and dark styles.
 */
data class AnimationModel(
    val url: String,
    val style: StyleModel,
    val darkStyle: StyleModel
)
