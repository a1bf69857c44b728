/*
 * Maps a grid block of a feed from JSON through Gson and carries it between Android components as
 * a hand-written Parcelable. writeToParcel and VisualGridDOCreator.createFromParcel must handle
 * the fields in exactly the same order, because a parcel holds no field names. Each nullable field
 * is preceded by an int flag: 0 means null with nothing after it, 1 means the value follows.
 * Nested objects use their own parcel code, the decoration enum travels as its name, and the two
 * lists travel as a count followed by their elements.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VisualGridDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("selfLink")
    val selfLink: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: TextDO? = null,
    @SerializedName("subtitle")
    val subtitle: TextDO? = null,
    @SerializedName("header")
    val header: HeaderDO? = null,
    @SerializedName("navigationHeader")
    val navigationHeader: NavigationHeaderDO? = null,
    @SerializedName("navigateAction")
    val navigateAction: ButtonContentDO? = null,
    @SerializedName("visibleItems")
    val visibleItems: Float? = null,
    @SerializedName("showPosition")
    val showPosition: Boolean? = null,
    @SerializedName("layout")
    val layout: VisualGridLayoutDO? = null,
    @SerializedName("decoration")
    val decoration: VisualGridDecorationDO? = VisualGridDecorationDO.NORMAL,
    @SerializedName("styles")
    val styles: StyleDO? = null,
    @SerializedName("items") 
    val items: List<GenericFeedDO>? = null,
    @SerializedName("additionalItems")
    val additionalItems: List<SelfLinkDO>? = null,
    @SerializedName("bulletLimit")
    val bulletLimit: Int? = null
) : GenericFeedDO, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order, which is the order createFromParcel reads them;
     * adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(kind)
            writeString(selfLink)
            writeString(id)
            // A null title writes only 0, while a present title writes 1 followed by whatever
            // TextDO writes for itself, so the reader knows whether to call TextDO.CREATOR.
            if (title == null) {
                writeInt(0)
            } else {
                writeInt(1)
                title.writeToParcel(dest, flags)
            }
            if (subtitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subtitle.writeToParcel(dest, flags)
            }
            if (header == null) {
                writeInt(0)
            } else {
                writeInt(1)
                header.writeToParcel(dest, flags)
            }
            if (navigationHeader == null) {
                writeInt(0)
            } else {
                writeInt(1)
                navigationHeader.writeToParcel(dest, flags)
            }
            if (navigateAction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                navigateAction.writeToParcel(dest, flags)
            }
            if (visibleItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, 2.5 becomes the int 1 followed by the float 2.5.
                writeFloat(visibleItems)
            }
            if (showPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean takes two ints: true gives 1,1, false gives 1,0, and null gives a
                // single 0.
                writeInt(if (showPosition) 1 else 0)
            }
            if (layout == null) {
                writeInt(0)
            } else {
                writeInt(1)
                layout.writeToParcel(dest, flags)
            }
            if (decoration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The constant's name is read back with valueOf, so the string must match an
                // existing constant or reading throws IllegalArgumentException.
                writeString(decoration.name)
            }
            if (styles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styles.writeToParcel(dest, flags)
            }
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the elements so the reader knows how many to read; three
                // items give 1, 3, then three parcelables.
                writeInt(items.size)
                for (value in items) {
                    // writeParcelable also records each element's class name, so the reader can
                    // rebuild the concrete GenericFeedDO type of every element.
                    writeParcelable(value, flags)
                }
            }
            if (additionalItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(additionalItems.size)
                for (sldo in additionalItems) {
                    // No class name is written here, so the reader has to rebuild every entry with
                    // SelfLinkDO.CREATOR.
                    sldo.writeToParcel(this, flags)
                }
            }
            if (bulletLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bulletLimit)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisualGridDO> = VisualGridDOCreator()
    }

    class VisualGridDOCreator : Parcelable.Creator<VisualGridDO> {
        /**
         * Each argument is read positionally in the same order writeToParcel used, and each flag
         * read decides whether the value read next is consumed.
         */
        override fun createFromParcel(parcel: Parcel): VisualGridDO = with(parcel) {
            VisualGridDO(
                readString()!!,
                readString(),
                readString(),
                if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else parcelableCreator<HeaderDO>().createFromParcel(this),
                if (readInt() == 0) null else NavigationHeaderDO.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else ButtonContentDO.CREATOR.createFromParcel(this),
                if(readInt() == 0) null else readFloat(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else VisualGridLayoutDO.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else VisualGridDecorationDO.valueOf(readString()!!),
                if (readInt() == 0) null else StyleDO.CREATOR.createFromParcel(this),
                if (readInt() == 0) {
                    null
                } else {
                    mutableListOf<GenericFeedDO>().also { list ->
                        repeat(readInt()) {
                            // This class's loader resolves the class name written with each
                            // element; a null element makes the !! throw.
                            list.add(readParcelable<GenericFeedDO>(VisualGridDO::class.java.classLoader)!!)
                        }
                    }
                },
                if (readInt() == 0) {
                    null
                } else {
                    mutableListOf<SelfLinkDO>().apply {
                        repeat(readInt()) {
                            // parcel and this are the same object, so these reads continue from
                            // the same position.
                            add(SelfLinkDO.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (readInt() == 0) null else readInt()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<VisualGridDO?> = arrayOfNulls(size)
    }
}
