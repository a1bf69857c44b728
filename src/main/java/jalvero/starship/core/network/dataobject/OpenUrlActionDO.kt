/*
 * Holds a Gson-mapped action with a kind and a URL, and moves it through Android parcels as two
 * strings; writeToParcel and CREATOR must use the same field order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OpenUrlActionDO(

        @SerializedName("kind")
        override val kind: String,

        @SerializedName("url")
        val url: String) : ActionTargetDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(url)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<OpenUrlActionDO> = object : Parcelable.Creator<OpenUrlActionDO> {
            override fun createFromParcel(source: Parcel): OpenUrlActionDO {
                // Reads kind and then url, the order writeToParcel wrote them; !! throws
                // NullPointerException if either string was written as null.
                return OpenUrlActionDO(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<OpenUrlActionDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
