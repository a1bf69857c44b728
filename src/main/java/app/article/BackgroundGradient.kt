package app.article

/** A post's background gradient: the colour it starts from and the one it ends on. */
data class BackgroundGradient(val startColor: String, val endColor: String)
