/*
 * Shared Parcelable contract for feed items, each with a non-null kind string.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

interface GenericFeedDO : Parcelable {
    @get:SerializedName("kind")
    val kind: String
}
