/*
 * Shared Parcelable contract for modules: a required kind and an optional id, with Gson names on
 * the getters.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

interface ModuleDO : Parcelable {
    @get:SerializedName("kind")
    val kind: String

    @get:SerializedName("id")
    val id: String?
}
