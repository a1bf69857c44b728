/*
 * Carries a text module's kind, text, optional id and optional styles, filled from JSON keys by
 * Gson and passed between Android components as a Parcelable. writeToParcel and TextModuleCreator
 * must keep the same field order: kind, nested text, id, then a 0/1 flag before the optional
 * styles.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextModuleDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("text")
    val text: TextDO,
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null
) : ModuleDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        text.writeToParcel(dest, flags)
        dest.writeString(id)

        // The presence flag tells the reader whether a styles record follows, since a nested
        // object cannot be written as null directly.
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextModuleDO> = TextModuleCreator()
    }

    class TextModuleCreator : Parcelable.Creator<TextModuleDO> {
        override fun createFromParcel(parcel: Parcel): TextModuleDO {
            // A null kind in the parcel throws here, and a zero flag leaves styles null without
            // reading any further bytes.
            return TextModuleDO(
                parcel.readString()!!,
                TextDO.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { StyleDO.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<TextModuleDO?> {
            return arrayOfNulls(size)
        }
    }
}
