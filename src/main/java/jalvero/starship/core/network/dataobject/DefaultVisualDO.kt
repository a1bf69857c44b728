/*
 * Holds a visual's kind and url from JSON and carries them through an Android Parcel as two
 * strings written and read in the same order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultVisualDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("url")
    override val url: String
) : VisualDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(url)
    }


    class DefaultVisualDOParcelCreator : Parcelable.Creator<DefaultVisualDO> {
        override fun createFromParcel(parcel: Parcel): DefaultVisualDO {
            // A null string in the parcel throws here, since both properties are non-null.
            return DefaultVisualDO(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DefaultVisualDO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DefaultVisualDO> = DefaultVisualDOParcelCreator()
    }

}
