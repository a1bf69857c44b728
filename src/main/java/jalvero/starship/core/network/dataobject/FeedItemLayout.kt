/*
 * Lists feed item layout kinds, keyed by their Gson JSON names, and gives each one an optional
 * fixed height and width.
 */
package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Height and width default to 0, so SEMI_COMPACT, STACK and MINI_COMPACT have no fixed size.
 * NORMAL, for example, has height 346 and width 260.
 */
enum class FeedItemLayout(val value: String, val height: Int = 0, val width: Int = 0) {

    @SerializedName("normal")
    NORMAL("normal", 346, 260),

    @SerializedName("compact")
    COMPACT("compact", 175, 330),

    @SerializedName("semiCompact")
    SEMI_COMPACT("semiCompact"),

    @SerializedName("stack")
    STACK("stack"),

    @SerializedName("video")
    VIDEO("video", 367, 220),

    @SerializedName("miniCompact")
    MINI_COMPACT("miniCompact");


    override fun toString(): String = value
}
