/*
 * Holds one page element whose fields Gson fills from the annotated JSON keys and which Android
 * can pass through a Parcel. The primary constructor takes the parsed fields. writeToParcel
 * flattens them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Before each nullable nested object it writes an int marker, 0 for
 * absent and 1 for present, which tells the reader whether to call that object's creator. Adding,
 * removing or reordering a field means changing both methods the same way.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * kind overrides a member of PageDataObjectDO and is the only field without a default. Every other
 * field defaults to null.
 */
data class SingleStoryWithScrollDO (
        @SerializedName("kind") override val kind: String,
        @SerializedName("cahin") val cahin: TextDO? = null,
        @SerializedName("visual") val visual: PhotoVisualDO? = null,
        @SerializedName("scroll") val scroll: ScrollObjectDO? = null,
        @SerializedName("styles") val styles: StyleDO? = null,
        @SerializedName("class") val propertyClass: List<String>? = null,
        @SerializedName("complementaryInformation") val complementaryInformation: ComplementaryInformationDO? = null) : PageDataObjectDO, Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, and the !! on kind throws if the parcel
     * holds a null string there. Each readInt consumes a presence marker before the nested creator
     * reads that object's own fields. For example, a marker of 0 for visual means the next int
     * read is the marker for scroll.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PhotoVisualDO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ScrollObjectDO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcelableCreator<ComplementaryInformationDO>().createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        if (cahin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cahin.writeToParcel(parcel, flags)
        }
        if (visual == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visual.writeToParcel(parcel, flags)
        }
        if (scroll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scroll.writeToParcel(parcel, flags)
        }
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        }
        // propertyClass gets no separate marker, because writeStringList records a null list as a
        // length of -1, which createStringArrayList turns back into null.
        parcel.writeStringList(propertyClass)
        if (complementaryInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            complementaryInformation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects. newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SingleStoryWithScrollDO> {
        override fun createFromParcel(parcel: Parcel): SingleStoryWithScrollDO {
            return SingleStoryWithScrollDO(parcel)
        }

        override fun newArray(size: Int): Array<SingleStoryWithScrollDO?> {
            return arrayOfNulls(size)
        }
    }
}
