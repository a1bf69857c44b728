/*
 * Holds an optional title and style for a game header, filled from JSON by Gson and sent between
 * Android components as a Parcel. Each field is written as a 0 or 1 presence flag followed, when
 * 1, by the field's own parcel data. The CREATOR reads the same flags in the same order, so the
 * writer and the reader must stay in step.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameHeaderDO(
    @SerializedName("title") val title: TextDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<GameHeaderDO> {
        override fun createFromParcel(parcel: Parcel): GameHeaderDO {
            // Kotlin evaluates arguments left to right, so each readInt takes the flag just before
            // its own field.
            return GameHeaderDO(
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GameHeaderDO?> {
            return arrayOfNulls(size)
        }
    }
}
