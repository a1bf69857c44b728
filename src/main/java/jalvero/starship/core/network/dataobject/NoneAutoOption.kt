package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * None, or Auto options.
 *
 * @param value The serialized value as String
 */
enum class NoneAutoOption(val value: kotlin.String) {

    /**
     * None
     */
    @c_2("none") NONE("none"),

    /**
     * Auto
     */
    @c_2("auto") AUTO("auto");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
