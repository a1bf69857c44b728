/*
 * Holds an action target with a required kind and optional strings under the JSON keys android and
 * ios. It is parcelled in the order kind, android, ios.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class OpenStoreActionDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("android") val android: String? = null,
    @SerializedName("ios") val ios: String? = null
) : ActionTargetDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        // writeString accepts null and readString returns it again, so the optional strings need
        // no presence marker. kind differs: the creator forces it non-null with !!.
        dest.writeString(android)
        dest.writeString(ios)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenStoreActionDO> = OpenStoreActionDOCreator()
    }

    class OpenStoreActionDOCreator : Parcelable.Creator<OpenStoreActionDO> {
        override fun createFromParcel(parcel: Parcel): OpenStoreActionDO {
            return OpenStoreActionDO(
                kind = parcel.readString()!!,
                android = parcel.readString(),
                ios = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OpenStoreActionDO?> {
            return arrayOfNulls(size)
        }
    }
}
