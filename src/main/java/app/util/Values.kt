package app.util

import util.ObjectNames

/** True only for true; null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

/** The simple class name of an object, for log lines. */
fun nameOf(any: Any): String = ObjectNames.nameOf(any)
