/*
 * Describes a photo module: a required photo plus an optional id, styles, description, credit,
 * fullscreen flag, layout and animation, all mapped from JSON by Gson. writeToParcel writes the
 * fields in a fixed order, and createFromParcel rebuilds the object by reading that same order by
 * position, so the two must change together. Each nullable nested object or value gets a leading
 * int presence flag, while the required photo is written without one.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhotoModuleDO(

        @SerializedName("kind")
        override val kind: String,

        // Photo
        @SerializedName("photo")
        val photo: PhotoDO,

        @SerializedName("id")
        override val id: String? = null,

        // Photo styles
        @SerializedName("styles")
        val styles: StyleDO? = null,

        // description
        @SerializedName("description")
        val description: TextDO? = null,

        // Credit
        @SerializedName("credit")
        val credit: TextDO? = null,

        @SerializedName("fullscreen")
        val fullscreen: Boolean? = null,

        @SerializedName("layout")
        val layout: OverOrUnder? = null,

        @SerializedName("animation")
        val animation: AnimationDO? = null) : ModuleDO, Parcelable {

    /***
     * [Parcelable] implementation
     */

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        // The photo has no presence flag because it is non-null; PhotoDO's own flagged fields
        // follow directly after kind.
        photo.writeToParcel(dest, flags)
        // id is nullable but needs no flag, because writeString accepts null and readString
        // returns it, which is why the reader has no !! here.
        dest.writeString(id)

        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }

        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }

        if (credit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            credit.writeToParcel(dest, flags)
        }

        if (fullscreen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean becomes a second int, so true is written as 1, 1 and false as 1, 0; the
            // reader turns it back into a Boolean with != 0.
            dest.writeInt(if (fullscreen) 1 else 0)
        }

        if (layout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is sent by its constant name; on restore, valueOf throws
            // IllegalArgumentException if that name no longer matches a constant of OverOrUnder.
            dest.writeString(layout.name)
        }

        if (animation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            animation.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PhotoModuleDO> = object : Parcelable.Creator<PhotoModuleDO> {

            override fun createFromParcel(source: Parcel): PhotoModuleDO {

                return PhotoModuleDO(
                        source.readString()!!,
                        PhotoDO.CREATOR.createFromParcel(source),
                        source.readString(),
                        if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else OverOrUnder.valueOf(source.readString()!!),
                        if (source.readInt() == 0) null else AnimationDO.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PhotoModuleDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
