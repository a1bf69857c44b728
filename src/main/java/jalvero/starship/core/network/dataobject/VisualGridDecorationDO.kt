/*
 * Names a grid's decoration style, read from the JSON strings "normal" and "box".
 */
package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

enum class VisualGridDecorationDO {
    @SerializedName("normal")
    NORMAL,
    @SerializedName("box")
    BOX
}
