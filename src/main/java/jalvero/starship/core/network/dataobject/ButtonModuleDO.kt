/*
 * Represents a button module, a ModuleDO with kind and id plus text, action and styles, which Gson
 * parses and Android Parcels carry. The write and read sides mirror each other field by field in
 * the order kind, id, text, action, styles.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonModuleDO(
    @field:SerializedName("kind") override val kind: String,
    @field:SerializedName("id") override val id: String? = null,
    @field:SerializedName("text") val text: TextDO? = null,
    @field:SerializedName("action") val action: ActionTargetDO? = null,
    @field:SerializedName("styles") val styles: StyleDO? = null
) : ModuleDO, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // kind is non-null, so it is always written as a real string, which the creator relies on
        // when it reads it with !!.
        dest.writeString(kind)
        dest.writeString(id)
        if (text == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            text.writeToParcel(dest, flags)
        }
        dest.writeParcelable(action, flags)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonModuleDO> = ButtonModuleDOCreator()
    }

    class ButtonModuleDOCreator : Parcelable.Creator<ButtonModuleDO> {
        /**
         * Nullable nested values are read with the same 0/1 marker check used when writing, and a
         * marker of 0 leaves the field null without consuming more data.
         */
        override fun createFromParcel(source: Parcel): ButtonModuleDO = ButtonModuleDO(
            source.readString()!!,
            source.readString(),
            if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
            source.readParcelable(ButtonModuleDO::class.java.classLoader),
            if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<ButtonModuleDO?> = arrayOfNulls(size)
    }
}
