/*
 * Holds one block of a response: an id, a title and its items. Gson fills it from JSON by the
 * SerializedName keys, and it is flattened into a Parcel to pass between Android components.
 * Reading must take values in the exact order writing puts them, since a Parcel stores no field
 * names.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelteViaBlocksDO(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: TextDO,
    @SerializedName("items")
    val items: List<SelteViaItemDO>,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        title.writeToParcel(dest, flags)
        // The count goes first so the reader knows how many item records follow; for example, it
        // writes 3 and then three items.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelteViaBlocksDO> {
        override fun createFromParcel(parcel: Parcel): SelteViaBlocksDO {
            val id = parcel.readString()!!
            val title = TextDO.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            val items = ArrayList<SelteViaItemDO>(count)
            repeat(count) {
                items.add(SelteViaItemDO.CREATOR.createFromParcel(parcel))
            }
            return SelteViaBlocksDO(id, title, items)
        }

        override fun newArray(size: Int): Array<SelteViaBlocksDO?> = arrayOfNulls(size)
    }
}
