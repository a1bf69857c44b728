/*
 * Holds a text string with optional styling and optional lists of inline styles and inline
 * actions, parsed by Gson and passed through a Parcel. writeToParcel and the Parcel constructor
 * must mirror each other. The text comes first, then the styles object prefixed by a marker, then
 * each list as a marker, a count and the items in order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextDO (
        @SerializedName("text") val text: String,
        @SerializedName("styles") val styles: StyleDO? = null,
        @SerializedName("inlineStyles") val inlineStyles: List<InlineStyleDO>? = null,
        @SerializedName("inlineActions") val inlineActions: List<InlineActionTargetDO>? = null) : Parcelable {
    /**
     * Each list is rebuilt by reading its count once, when the range is built, and then calling
     * the item creator that many times. For two inline styles the stream holds 1, 2, item, item. A
     * marker of 0 yields null. An empty list comes back as an empty list, not null, because its
     * marker is 1 and its count is 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<InlineStyleDO>().apply { for (i in 0 until parcel.readInt()) { add(InlineStyleDO.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else ArrayList<InlineActionTargetDO>().apply { for (i in 0 until parcel.readInt()) { add(InlineActionTargetDO.CREATOR.createFromParcel(parcel)) } })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        }
        if (inlineStyles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inlineStyles.size)
            for (item in inlineStyles) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (inlineActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inlineActions.size)
            for (item in inlineActions) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextDO> {
        override fun createFromParcel(parcel: Parcel): TextDO {
            return TextDO(parcel)
        }

        override fun newArray(size: Int): Array<TextDO?> {
            return arrayOfNulls(size)
        }
    }
}
