package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * The available vertical alignments of text.
 *
 * @param value The serialized value as String
 */
enum class VerticalAlignment(val value: kotlin.String) {

    /**
     * The view should be aligned on the baseline
     */
    @c_2("baseline") BASELINE("baseline"),

    /**
     * The view should be rendered as subscript
     */
    @c_2("sub") SUB("sub"),

    /**
     * The view should be rendered as superscript
     */
    @c_2("super") SUPER("super");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
