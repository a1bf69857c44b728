/*
 * A message record that Gson maps from JSON, with every field optional, and that can travel
 * through an Android Parcel. writeToParcel writes the fields in declaration order. Each nullable
 * nested TextDO and the Boolean get an int flag first: 0 for null, 1 for present.
 * CREATOR.createFromParcel reads the same sequence back, so the two methods must change together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageDO(
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("selflink") val selflink: String? = null,
    @SerializedName("published") val published: String? = null,
    @SerializedName("modified") val modified: String? = null,
    @SerializedName("title") val title: TextDO? = null,
    @SerializedName("content") val content: TextDO? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("header") val header: TextDO? = null,
    @SerializedName("persistent") val persistent: Boolean? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.kind)
        dest.writeString(this.id)
        dest.writeString(this.selflink)
        dest.writeString(this.published)
        dest.writeString(this.modified)
        // Nested TextDO values write themselves after the flag, and the reader reads them back
        // through TextDO.CREATOR.
        if (this.title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.title.writeToParcel(dest, flags)
        }
        if (this.content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.content.writeToParcel(dest, flags)
        }
        dest.writeString(this.type)
        if (this.header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.header.writeToParcel(dest, flags)
        }
        // persistent takes two ints when present: flag 1 then 1 or 0. For example, false writes 1,
        // 0, while null writes only 0.
        if (this.persistent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.persistent) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageDO> = object : Parcelable.Creator<MessageDO> {

            // Each read must follow the write order exactly. Strings need no flag, since
            // writeString accepts null and readString returns it.
            override fun createFromParcel(parcel: Parcel): MessageDO {
                return MessageDO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MessageDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
