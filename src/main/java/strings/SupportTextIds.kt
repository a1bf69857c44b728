package strings

import support.R

/**
 * Texts under the e-mail field of the login.
 */
object SupportTextIds {
    val hint: Int = R.string.email_support_hint
    val valid: Int = R.string.email_support_valid
    val invalid: Int = R.string.email_support_invalid
}
