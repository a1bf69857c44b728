/*
 * Wraps a list whose element type is unspecified and exposes it as given.
 */
package translation

class TranslatorList(val translators: List<*>)
