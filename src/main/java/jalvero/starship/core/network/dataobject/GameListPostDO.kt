/*
 * Models a feed post with a kind, an id, an optional header and an optional list of nested feed
 * items, filled by Gson and sent between components as a Parcel. writeToParcel and the CREATOR
 * must take the fields in the same order: kind, id, the header flag and header, then the items
 * flag, count and entries.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameListPostDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("id") val id: String,
    @SerializedName("header") val header: GameListPostHeaderDO? = null,
    @SerializedName("items") val items: List<GenericFeedDO>? = null,
) : GenericFeedDO,
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(id)
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header.writeToParcel(dest, flags)
        }
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            // writeParcelable stores each item's class name before its data, so items of different
            // GenericFeedDO types can be rebuilt.
            items.forEach { dest.writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<GameListPostDO> {
        override fun createFromParcel(parcel: Parcel): GameListPostDO {
            // The strings are read with !!, so a null kind or id in the parcel throws. For two
            // items, the reader sees flag 1 and count 2, then makes two readParcelable calls.
            return GameListPostDO(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else GameListPostHeaderDO.CREATOR.createFromParcel(parcel),  if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<GenericFeedDO?>(count)
                        .apply {
                            // Item classes are resolved through this class's loader, so they must
                            // be visible to it.
                            repeat(count) { add(parcel.readParcelable(GameListPostDO::class.java.classLoader)) }
                        } as List<GenericFeedDO>
                })
        }

        override fun newArray(size: Int): Array<GameListPostDO?> {
            return arrayOfNulls(size)
        }
    }
}
