package designsystem

/** The design system's text colours: a subtitle's. */
object DesignColors {
    val subtitleText = R.color.design_subtitle_text
}
