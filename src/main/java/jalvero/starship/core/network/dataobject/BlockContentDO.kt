package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The posts of a feed block (or of a next or search page), the link to the following page and the
 * total number of results.
 */
data class BlockContentDO(
    @SerializedName("items") val items: List<GenericFeedDO>? = null,
    @SerializedName("nextLink") val nextLink: String? = null,
    @SerializedName("total") val total: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * items goes as a list of parcelables (null kept), nextLink as a string, total behind a 0/1
     * presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(items)
        dest.writeString(nextLink)
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockContentDO> = object : Parcelable.Creator<BlockContentDO> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = BlockContentDO(
                items = parcel.readArrayList(GenericFeedDO::class.java.classLoader) as List<GenericFeedDO>?,
                nextLink = parcel.readString(),
                total = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<BlockContentDO?> = arrayOfNulls(size)
        }
    }
}
