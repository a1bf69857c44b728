/*
 * Groups the optional media, title and sharing parts of an embedded item from JSON and writes them
 * to a Parcel, each as an int flag, 0 for absent or 1 for present, followed by that part's own
 * fields when present.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmbeddedDO(
    @SerializedName("media")
    val mediaDO: MediaDO? = null,
    @SerializedName("title")
    val title: TextDO? = null,
    @SerializedName("sharing")
    val sharing: SharingDO? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0 flag is still written for a missing part so that the reader's readInt calls stay
        // aligned with the writes.
        if (mediaDO == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            mediaDO.writeToParcel(dest, flags)
        }

        if (title == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }

        if (sharing == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            sharing.writeToParcel(dest, flags)
        }
    }

    class EmbeddedDOParcelCreator : Parcelable.Creator<EmbeddedDO> {
        override fun createFromParcel(parcel: Parcel): EmbeddedDO {
            // Arguments evaluate left to right, so the flags are read in write order; parts are
            // rebuilt through their CREATORs directly because they were written inline without a
            // class name.
            return EmbeddedDO(
                if (parcel.readInt() == 0) null else MediaDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SharingDO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EmbeddedDO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmbeddedDO> = EmbeddedDOParcelCreator()
    }
}
