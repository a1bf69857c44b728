package inline.actions

/**
 * Writes an e-mail to the recipients, with the subject when it is not blank.
 */
data class EmailAction(val recipients: List<String>, val subject: String) : Action
