/*
 * Holds a bookmark's allow flag, self link and id, which Gson fills from the JSON keys named in
 * each SerializedName, and flattens them into an Android Parcel. writeToParcel and
 * BookmarkDOCreator must agree on field order: allow, then selfLink, then id.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookmarkDO(
    @field:SerializedName("allow")
    val allow: Boolean? = null,
    @field:SerializedName("selfLink")
    val selfLink: String? = null,
    @field:SerializedName("id")
    val id: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null flag is written as a single 0, otherwise a 1 marker followed by the value
        if (allow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allow) 1 else 0)
        }
        dest.writeString(selfLink)
        dest.writeString(id)
    }

    class BookmarkDOCreator : Parcelable.Creator<BookmarkDO> {
        /**
         * A 0 marker means null and skips reading the value; otherwise the next int gives the
         * flag, so true arrives as 1,1 and false as 1,0.
         */
        override fun createFromParcel(parcel: Parcel): BookmarkDO = BookmarkDO(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BookmarkDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkDO> = BookmarkDOCreator()
    }
}
