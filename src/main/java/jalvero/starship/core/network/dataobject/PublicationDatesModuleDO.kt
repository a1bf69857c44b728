/*
 * Carries a module with a publication date and an optional id, styles, modified date and reading
 * time, filled by Gson from the named JSON fields and passed between Android components as a
 * Parcelable. The write and read sequences are positional: kind, published, id, the styles flag
 * and body, modified, then the readTime flag and value.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PublicationDatesModuleDO(
    @field:SerializedName("kind")
    override val kind: String,

    @field:SerializedName("published")
    val published: String,

    @field:SerializedName("id")
    override val id: String? = null,

    @field:SerializedName("styles")
    val styles: StyleDO? = null,

    @field:SerializedName("modified")
    val modified: String? = null,

    @field:SerializedName("readTime")
    val readTime: Int? = null
) : ModuleDO, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(published)
        // Nullable strings go straight through writeString, which accepts null, so only the styles
        // object and the Int need explicit presence flags.
        dest.writeString(id)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        dest.writeString(modified)
        // An Int has no null form in a Parcel, so a flag comes before it: readTime 5 writes 1 then
        // 5, while null writes only 0.
        if (readTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(readTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicationDatesModuleDO> =
            object : Parcelable.Creator<PublicationDatesModuleDO> {
                override fun createFromParcel(parcel: Parcel): PublicationDatesModuleDO {
                    return PublicationDatesModuleDO(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PublicationDatesModuleDO?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
