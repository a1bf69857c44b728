/*
 * Carries the data block of a section response and flattens it into a Parcel and back. The block
 * holds three optional strings and an optional list of SectionDataItemDO. The strings are written
 * directly, since Parcel strings may be null. The list is written as a presence flag, then a
 * count, then each item's full record.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionDataDO(@SerializedName("id") val id: String? = null,
                         @SerializedName("kind") val kind: String? = null,
                         @SerializedName("selfLink") val selfLink: String? = null,
                         @SerializedName("items") val items: List<SectionDataItemDO>? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(kind)
        dest.writeString(selfLink)
        // A null list writes only 0. An empty list writes 1 then 0, so the two cases stay distinct
        // after a round trip. A list of two items writes 1, 2, then both records.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionDataDO> {
        override fun createFromParcel(parcel: Parcel): SectionDataDO {
            val id = parcel.readString()
            val kind = parcel.readString()
            val selfLink = parcel.readString()
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                // The count sizes the ArrayList up front and sets exactly how many item reads
                // follow.
                val size = parcel.readInt()
                val list = ArrayList<SectionDataItemDO>(size)
                repeat(size) {
                    list.add(SectionDataItemDO.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return SectionDataDO(id, kind, selfLink, items)
        }

        override fun newArray(size: Int): Array<SectionDataDO?> {
            return arrayOfNulls(size)
        }
    }
}
