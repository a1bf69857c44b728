/*
 * Holds a feed item's media summary as a Parcelable: a kind string and an item count, both
 * nullable. Gson fills it from JSON. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Media content of a feed item.
 *
 * @param kind The kind of content in the media.
 * @param count The number of content items in the media.
 */
class FeedItemMediaContentDO(
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("count") val count: Int? = null
) : Parcelable {
    /**
     * Reads kind first, then a presence flag. The count int follows only when the flag is nonzero,
     * matching the 0/1 marker writeToParcel writes for a null or present count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedItemMediaContentDO) return false

        if (kind != other.kind) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects get equal hashes. For example, kind null
     * and count 5 give 31*0+5 = 5.
     */
    override fun hashCode(): Int {
        var result = kind?.hashCode() ?: 0
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedItemDOAllOfMediaContent(kind=$kind, count=$count)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedItemMediaContentDO> {
            override fun createFromParcel(parcel: Parcel) = FeedItemMediaContentDO(parcel)

            override fun newArray(size: Int): Array<FeedItemMediaContentDO?> = arrayOfNulls(size)
        }
    }

}
