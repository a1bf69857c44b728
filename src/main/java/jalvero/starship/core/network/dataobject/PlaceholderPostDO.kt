package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A [GenericFeedDO] subtype identifying generic feed items based on placeholder data.
 *
 * @param kind The kind of feed item
 * @param title Some text to display as title
 * @param subtitle Some text to display as subtitle
 *
 * @see GenericFeedDO
 */
data class PlaceholderPostDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("title") val title: TextDO? = null,
    @SerializedName("subtitle") val subtitle: TextDO? = null
) : GenericFeedDO, Parcelable {
    override fun describeContents() = 0

    /**
     * Writes kind, then a presence flag and value for title and subtitle. This order is the layout
     * createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        if (title == null) dest.writeInt(0) else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (subtitle == null) dest.writeInt(0) else {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        }
    }

    class PlaceholderPostCreator: Parcelable.Creator<PlaceholderPostDO> {
        /**
         * The !! holds because kind is non-null and is written first. Each TextDO read only runs
         * when its flag is not 0.
         */
        override fun createFromParcel(parcel: Parcel) =
            PlaceholderPostDO(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PlaceholderPostDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderPostDO> = PlaceholderPostCreator()
    }
}
