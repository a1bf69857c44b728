package textcommon

import javax.inject.Inject

/** Text transforms shared by whole texts and by inline style ranges. */
class TextCommonDelegate @Inject constructor() {

    /**
     * Upper-cases the first letter of each word between start and end, as CSS capitalize does;
     * other letters are kept and the length never changes, so later style ranges stay in place.
     */
    fun capitalize(text: String, start: Int, end: Int): String {
        val chars = text.toCharArray()
        for (i in start.coerceAtLeast(0) until end.coerceAtMost(chars.size)) {
            // A word starts after any character that is not a letter or a digit, even one before
            // start, so a range that begins inside a word leaves that word alone.
            if (chars[i].isLetter() && (i == 0 || !chars[i - 1].isLetterOrDigit())) {
                chars[i] = chars[i].titlecaseChar()
            }
        }
        return String(chars)
    }
}
