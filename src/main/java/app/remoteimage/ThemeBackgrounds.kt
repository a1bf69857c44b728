package app.remoteimage

/**
 * The post footer's action button colour (ARGB) over each theme's background: light on the dark
 * theme, dark on the light one.
 */
object ThemeBackgrounds {
    const val dark: Long = 0xFFFFFFFF
    const val light: Long = 0xFF1A1A1A
}
