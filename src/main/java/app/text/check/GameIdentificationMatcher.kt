/*
 * Extension that reports whether a string contains the exact, case-sensitive text
 * gameIdentification.
 */
package app.text.check

object GameIdentificationMatcher {

    fun String.containsGameIdentification(): Boolean {
        return contains("gameIdentification")
    }
}
