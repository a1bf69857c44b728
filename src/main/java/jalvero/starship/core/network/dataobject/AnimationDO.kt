/*
 * Describes an animation by url and format, with optional styles, for Gson parsing and parceling.
 * It is written in the order url, format, a 0/1 flag, then the StyleDO when present, and
 * AnimationCreator reads it back in exactly that order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnimationDO(
    @SerializedName("url")
    val url: String,
    @SerializedName("format")
    val format: String,
    @SerializedName("styles")
    val styles: StyleDO? = null) : Parcelable {

    class AnimationCreator : Parcelable.Creator<AnimationDO> {
        override fun createFromParcel(parcel: Parcel): AnimationDO {
            // Both strings are non-null in the constructor, so the !! makes a null read from the
            // parcel throw instead of passing through.
            return AnimationDO(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) StyleDO.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AnimationDO>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(format)
        if (styles == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimationDO> = AnimationCreator()
    }
}
