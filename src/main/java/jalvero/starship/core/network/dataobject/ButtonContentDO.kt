/*
 * Describes a button's text, action, styles, type and image as parsed by Gson, and carries them
 * across Android Parcels. writeToParcel emits fields in constructor order and
 * ButtonContentDOCreator reads them back in that same order, so adding or moving a field means
 * changing both.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonContentDO(
    @field:SerializedName("text") val text: TextDO? = null,
    @field:SerializedName("action") val action: ActionTargetDO? = null,
    @field:SerializedName("styles") val styles: StyleDO? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("image") val image: PhotoDO? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextDO, StyleDO and PhotoDO are written inline behind a 0/1 presence marker, so the
        // reader calls their CREATORs directly and no class name is stored for them.
        if (text == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            text.writeToParcel(dest, flags)
        }
        // Action goes through writeParcelable, which also stores its class name; the creator reads
        // it back with this class's loader.
        dest.writeParcelable(action, flags)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        dest.writeString(type)

        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonContentDO> = ButtonContentDOCreator()
    }

    class ButtonContentDOCreator : Parcelable.Creator<ButtonContentDO> {
        override fun createFromParcel(source: Parcel): ButtonContentDO = ButtonContentDO(
            if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
            source.readParcelable(ButtonContentDO::class.java.classLoader),
            if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() == 0) null else PhotoDO.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<ButtonContentDO?> = arrayOfNulls(size)
    }
}
