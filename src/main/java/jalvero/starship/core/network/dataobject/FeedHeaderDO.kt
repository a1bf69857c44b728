/*
 * Holds the optional suptitle, title and subtitle texts and the styles of a feed header from JSON,
 * and parcels them in that fixed order, each as a 0 or 1 presence flag followed by the value's own
 * fields when present.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedHeaderDO(
    @SerializedName("suptitle")
    val suptitle: TextDO? = null,
    @SerializedName("title")
    val title: TextDO? = null,
    @SerializedName("subtitle")
    val subtitle: TextDO? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (suptitle == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // Values are written inline, not via writeParcelable, so the creator must call
            // TextDO.CREATOR and StyleDO.CREATOR itself rather than readParcelable.
            suptitle.writeToParcel(dest, flags)
        }

        if (title == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }

        if (subtitle == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        }

        if (styles == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    class FeedHeaderDOParcelCreator : Parcelable.Creator<FeedHeaderDO> {
        override fun createFromParcel(parcel: Parcel): FeedHeaderDO {
            // The four flag reads run left to right in argument order, matching the write order;
            // swapping two TextDO arguments here would silently swap the texts, since all three
            // have the same type.
            return FeedHeaderDO(
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeedHeaderDO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedHeaderDO> = FeedHeaderDOParcelCreator()
    }
}
