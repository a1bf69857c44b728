/*
 * Holds a header card's text with an optional count and optional styles, decoded by Gson and
 * parceled with the required text first and each optional value behind a presence flag.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeaderCardDO(
    @field:SerializedName(value = "text")
    val text: TextDO,

    @field:SerializedName(value = "count")
    val count: TextDO? = null,

    @field:SerializedName(value = "styles")
    val styles: StyleDO? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The text is required and written without a flag; with count absent and styles present,
        // the stream is text, 0, 1, styles.
        text.writeToParcel(dest, flags)
        // Each optional value is preceded by a presence flag: 0 when absent, 1 when present.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            count.writeToParcel(dest, flags)
        }
        if (styles == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        styles.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HeaderCardDO> {
        /**
         * Reads must follow writeToParcel's order exactly (text, count flag, then styles flag), or
         * later values are read from the wrong position.
         */
        override fun createFromParcel(parcel: Parcel): HeaderCardDO = HeaderCardDO(
            text = TextDO.CREATOR.createFromParcel(parcel),
            count = if (parcel.readInt() == 0) null else {
                TextDO.CREATOR.createFromParcel(parcel)
            },
            styles = if (parcel.readInt() == 0) null else {
                StyleDO.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<HeaderCardDO?> = arrayOfNulls(size)
    }
}
