package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThematicListPostDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("layout")
    val layout: String? = null,
    @SerializedName("header")
    val header: HeaderDO,
    @SerializedName("navigationHeader")
    val navigationHeader: NavigationHeaderDO,
    @SerializedName("items")
    val items: List<FeedItemDO> = emptyList(),
    @SerializedName("showMore")
    val showMore: ButtonContentDO? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null
) : GenericFeedDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(id)
        dest.writeString(layout)
        header.writeToParcel(dest, flags)
        navigationHeader.writeToParcel(dest, flags)
        // The count comes first so the reader knows how many item records to read; for three items
        // the parcel holds 3 followed by three item records.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }

        if (showMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showMore.writeToParcel(dest, flags)
        }

        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThematicListPostDO> = ThematicListPostCreator()
    }

    class ThematicListPostCreator : Parcelable.Creator<ThematicListPostDO> {
        override fun createFromParcel(parcel: Parcel): ThematicListPostDO {
            val kind = parcel.readString()!!
            val id = parcel.readString()
            val layout = parcel.readString()
            // Reads the header through the Parcelable creator that kotlinx.parcelize looks up for
            // HeaderDO.
            val header = parcelableCreator<HeaderDO>().createFromParcel(parcel)
            val navigationHeader = NavigationHeaderDO.CREATOR.createFromParcel(parcel)

            val itemSize = parcel.readInt()
            // Sized to the count so the list is not resized while filling; a zero count yields an
            // empty list.
            val items = ArrayList<FeedItemDO>(itemSize)
            for (i in 0 until itemSize) {
                items.add(FeedItemDO.CREATOR.createFromParcel(parcel))
            }

            val showMore = parcel.readInt().takeIf { it != 0 }?.let { ButtonContentDO.CREATOR.createFromParcel(parcel) }
            val styles = parcel.readInt().takeIf { it != 0 }?.let { StyleDO.CREATOR.createFromParcel(parcel) }
            return ThematicListPostDO(kind, id, layout, header, navigationHeader, items, showMore, styles)
        }

        override fun newArray(size: Int): Array<ThematicListPostDO?> {
            return arrayOfNulls(size)
        }
    }
}
