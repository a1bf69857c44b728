/*
 * Checks email text against a shared pattern and a forbidden-character regex, in a strict form and
 * a looser form for text that is still being typed.
 */
package app.validation

import app.util.pool.EmailPatterns

object EmailValidator {

    private val emailPredicate =
        { emailText: String -> EmailPatterns.emailPattern.matcher(emailText).matches() }
    private val invalidCharsPattern = "[ ~!#$%^&*=+}{'?]".toRegex()

    fun isEmailIncomplete(emailText: String): Boolean {
        if (emailText.isEmpty()) {
            return true
        }
        // Forbidden characters, a leading @ or "@." rule the text out even when it is unfinished.
        if (invalidCharsPattern.containsMatchIn(emailText) ||
            emailText.startsWith("@") ||
            emailText.contains("@.")
        ) {
            return false
        }
        // For text without those faults, the result is true unless the pattern fails and
        // isInvalidAtUsage also returns false.
        return emailPredicate(emailText) || isInvalidAtUsage(emailText)
    }

    fun isValidEmail(emailText: String): Boolean {
        val isEmailPatternOk = emailPredicate(emailText)
        val doesStringContainsInvalidChar = invalidCharsPattern.containsMatchIn(emailText)
        // This only checks that the text is non-empty.
        val atCharUsageIsValid = emailText.isNotEmpty()
        return isEmailPatternOk &&
            !doesStringContainsInvalidChar &&
            atCharUsageIsValid
    }

    private fun isInvalidAtUsage(emailText: String): Boolean {
        val atCharIndexes = ArrayList<Int>()
        var atCharIndex = 0

        for (char in emailText) {
            if (char == '@') {
                atCharIndexes.add(atCharIndex)
            }
            atCharIndex++
        }

        val atSignExists = emailText.contains("@")
        val atSignOnTheEnd = emailText.endsWith("@")
        val dotOnTheEnd = emailText.endsWith(".")

        // Returns false only with two or more @ signs and no trailing @ or dot: "a@b" gives true,
        // "a@b@c" gives false.
        if (!atSignExists) {
            return true
        }

        if (atSignOnTheEnd) {
            return true
        }

        if (atSignExists && dotOnTheEnd) {
            return true
        }

        if (atCharIndexes.size == 1 && !atSignOnTheEnd) {
            return true
        }

        return false
    }
}
