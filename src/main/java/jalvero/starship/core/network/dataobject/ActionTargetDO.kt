/*
 * Parcelable contract for action targets, each exposing a kind string.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

interface ActionTargetDO : Parcelable {
    @get:SerializedName("kind")
    val kind: String
}
