package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import sn.c_2

data class MessageDO(
    @c_2("kind") val kind: String? = null,
    @c_2("id") val id: String? = null,
    @c_2("selflink") val selflink: String? = null,
    @c_2("published") val published: String? = null,
    @c_2("modified") val modified: String? = null,
    @c_2("title") val title: TextDO? = null,
    @c_2("content") val content: TextDO? = null,
    @c_2("type") val type: String? = null,
    @c_2("header") val header: TextDO? = null,
    @c_2("persistent") val persistent: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel exactly. Each nullable nested object or Boolean is
     * preceded by a 0/1 presence int, so the reader knows whether a payload follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.kind)
        dest.writeString(this.id)
        dest.writeString(this.selflink)
        dest.writeString(this.published)
        dest.writeString(this.modified)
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
        // A null, false or true value round-trips as three distinct states: 0 alone for null,
        // otherwise 1 followed by 0 or 1.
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

            // Reads fields in the same order writeToParcel wrote them. The presence int is
            // consumed before deciding whether to read each nested TextDO.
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
