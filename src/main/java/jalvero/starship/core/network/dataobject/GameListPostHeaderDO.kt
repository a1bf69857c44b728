/*
 * Carries the optional style, title, subtitle and visual of a post header, filled by Gson and sent
 * between components as a Parcel. The first three fields each take a 0 or 1 presence flag, then,
 * when present, their own writeToParcel output. The CREATOR reads them back through the matching
 * CREATOR in the same order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameListPostHeaderDO(
    @SerializedName("styles") val styles: StyleDO? = null,
    @SerializedName("title") val title: TextDO? = null,
    @SerializedName("subTitle") val subTitle: TextDO? = null,
    @SerializedName("visual") val visual: VisualDO? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (subTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subTitle.writeToParcel(dest, flags)
        }
        // writeParcelable records null or the class name itself, so visual needs no presence flag.
        // It must stay last to match the readParcelable call.
        dest.writeParcelable(visual, flags)
    }

    companion object CREATOR : android.os.Parcelable.Creator<GameListPostHeaderDO> {
        override fun createFromParcel(parcel: Parcel): GameListPostHeaderDO {
            // Arguments run left to right. Reordering them, or the write steps, without changing
            // the other side would misread the parcel.
            return GameListPostHeaderDO(
                if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(GameListPostHeaderDO::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GameListPostHeaderDO?> {
            return arrayOfNulls(size)
        }
    }
}
