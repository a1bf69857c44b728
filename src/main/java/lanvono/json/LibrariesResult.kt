/*
 * Pairs a libraries list with a licenses list, both untyped and nullable-element.
 */
package lanvono.json

class LibrariesResult(
    val libraries: List<Any?>,
    val licenses: List<Any?>
)
