/*
 * Requires implementers to be Parcelable and to expose a Gson-mapped kind string.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

interface PageDataObjectDO : Parcelable {

    @get:SerializedName("kind")
    val kind: String
}
