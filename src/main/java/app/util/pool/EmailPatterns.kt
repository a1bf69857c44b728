package app.util.pool

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Shared patterns; emailPattern is the platform's e-mail address pattern.
 */
object EmailPatterns {
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
}
