package app.feed.supercard

import androidx.compose.ui.graphics.Color

/** Colours of the content card: button fills and labels by style, texts and background gradient by theme. */
object CardColors {
    val loginButtonBackground = Color(0xFF1565C0)
    val contributionButtonBackground = Color(0xFFFFC107)
    val lightButtonContent = Color(0xFF1A1A1A)
    val darkButtonContent = Color(0xFFF5F5F5)
    val lightTitle = Color(0xFF1A1A1A)
    val darkTitle = Color(0xFFF5F5F5)
    val lightSubtitle = Color(0xFF424242)
    val darkSubtitle = Color(0xFFBDBDBD)
    val lightGradientEdge = Color(0xFFE0E0E0)
    val lightGradientCenter = Color(0xFFFFFFFF)
    val darkGradientEdge = Color(0xFF121212)
    val darkGradientCenter = Color(0xFF2C2C2C)
    val debugOverlayBackground = Color(0x99D32F2F)
}
