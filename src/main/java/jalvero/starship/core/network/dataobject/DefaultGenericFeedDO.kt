/*
 * Holds a generic feed identified only by its kind string and carries it across an Android Parcel,
 * where kind is the only value written and read back. CREATOR is the hook Parcel uses to rebuild
 * it.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultGenericFeedDO(
    @SerializedName("kind") override val kind: String
) : GenericFeedDO, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
    }

    override fun describeContents(): Int = 0

    class DefaultGenericFeedCreator : Parcelable.Creator<DefaultGenericFeedDO> {
        override fun createFromParcel(parcel: Parcel): DefaultGenericFeedDO {
            // The !! throws if the string read is null. writeToParcel writes only the non-null
            // kind.
            return DefaultGenericFeedDO(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DefaultGenericFeedDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultGenericFeedDO> = DefaultGenericFeedCreator()
    }
}
