/*
 * Requires each implementing visual data object to be Parcelable and to expose kind and url
 * strings.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

interface VisualDO: Parcelable {
    @get:SerializedName("kind")
    val kind: String
    @get:SerializedName("url")
    val url: String
}
