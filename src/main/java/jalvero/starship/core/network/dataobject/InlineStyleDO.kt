/*
 * Holds two optional strings, n and v, and two optional ints, s and e, filled from JSON by Gson
 * and passed through an Android Parcel in that fixed order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InlineStyleDO(
        @SerializedName("n") val n: String? = null,
        @SerializedName("v") val v: String? = null,
        @SerializedName("s") val s: Int? = null,
        @SerializedName("e") val e: Int? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so n and v need no presence flag, unlike the ints below.
        dest.writeString(n)
        dest.writeString(v)
        if (s == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(s)
        }
        if (e == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(e)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InlineStyleDO> = InlineStyleCreator()
    }

    class InlineStyleCreator : Parcelable.Creator<InlineStyleDO> {
        /**
         * Reads in write order. For s = null and e = 4 the ints appear as 0, 1, 4, so the second
         * flag sits right after the first.
         */
        override fun createFromParcel(source: Parcel) = InlineStyleDO(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<InlineStyleDO>(size)
    }
}
