package app.timezone

import uh0.q_2

object TimeZones {
    /**
     * Parsed once, on first access to the object, and shared by every caller.
     */
    val zone: q_2 = q_2.l("America/Montreal")
}
