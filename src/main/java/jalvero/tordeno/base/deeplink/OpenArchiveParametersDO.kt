package jalvero.tordeno.base.deeplink

import sn.c_2

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class OpenArchiveParametersDO(
    @c_2("gameType") val gameType: String = "wordle_4",
    @c_2("gameProgress") val gameProgress: String = "any",
)
