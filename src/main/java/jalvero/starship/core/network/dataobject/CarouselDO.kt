/*
 * Describes one carousel in a feed as received from the network, with Gson mapping each JSON key
 * to a property, and lets it cross Android process or component boundaries as a Parcelable.
 * writeToParcel emits the fields in declaration order, and the private Parcel constructor reads
 * them back in that same order; CREATOR hands each incoming Parcel to that constructor. Every
 * nullable field except selfLink and id is preceded by an int flag, 0 for null and 1 for present,
 * so the reader knows whether a value follows.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only kind is required; it is read back with !!, so it must never be written as null. decoration
 * is the only property with a non-null default.
 */
data class CarouselDO(

    @SerializedName("kind")
    override val kind: String,

    @SerializedName("selfLink")
    val selfLink: String? = null,

    /**
     * Unique identifier of the item.
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * Title of this carousel.
     */
    @SerializedName("title")
    val title: TextDO? = null,

    /**
     * Subtitle of this carousel.
     */
    @SerializedName("subtitle")
    val subtitle: TextDO? = null,

    @SerializedName("header")
    val header: HeaderDO? = null,

    @SerializedName("navigationHeader")
    val navigationHeader: NavigationHeaderDO? = null,

    @SerializedName("navigateAction")
    val navigateAction: ButtonContentDO? = null,

    /**
     * Visible items on screen
     */
    @SerializedName("visibleItems")
    val visibleItems: Float? = null,

    @SerializedName("showPosition")
    val showPosition: Boolean? = null,

    /**
     * Layout applied to the items on this feed
     */
    @SerializedName("layout")
    val layout: FeedItemLayout? = null,

    @SerializedName("decoration")
    val decoration: CarouselDecorationDO? = CarouselDecorationDO.NORMAL,

    @SerializedName("styles")
    val styles: StyleDO? = null,

    /**
     * List of items displayed by this carousel.
     */
    @SerializedName("items")
    val items: List<GenericFeedDO>? = null,

    @SerializedName("additionalItems")
    val additionalItems: List<SelfLinkDO>? = null,

    /**
     * Limit of bullets displayed by the carousel
     */
    @SerializedName("bulletLimit")
    val bulletLimit: Int? = null
) : GenericFeedDO, Parcelable {

    /**
     * Each read must mirror the matching write in writeToParcel; adding, removing or reordering a
     * field on one side only shifts every later read onto the wrong bytes.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else parcelableCreator<HeaderDO>().createFromParcel(source),
        if (source.readInt() == 0) null else NavigationHeaderDO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ButtonContentDO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else source.readFloat(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else FeedItemLayout.valueOf(source.readString()!!),
        if (source.readInt() == 0) null else CarouselDecorationDO.valueOf(source.readString()!!),
        if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ArrayList<GenericFeedDO>().apply {
            // The range is built once, so the element count is read a single time before any
            // element; for two items the stream holds flag 1, count 2, then two parcelables.
            for (i in 0 until source.readInt()) {
                // readParcelable reads the class name written by writeParcelable, so each element
                // comes back as its own concrete GenericFeedDO subtype.
                add(source.readParcelable<GenericFeedDO>(CarouselDO::class.java.classLoader)!!)
            }
        },
        if (source.readInt() == 0) null else ArrayList<SelfLinkDO>().apply {
            // Elements carry no class name here, so every entry is rebuilt directly through
            // SelfLinkDO.CREATOR.
            for (i in 0 until source.readInt()) {
                add(SelfLinkDO.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else source.readInt()
    )

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * selfLink and id get no presence flag because writeString can write null and the reader's
     * readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(kind)
        writeString(selfLink)
        writeString(id)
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
            // For visibleItems = 2.5f this writes flag 1 and then 2.5; null writes only 0.
            writeFloat(visibleItems)
        }
        if (showPosition == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean takes three states: null writes 0, true writes 1 then 1, false writes 1
            // then 0.
            writeInt(if (showPosition) 1 else 0)
        }
        if (layout == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Enums travel by constant name and come back through valueOf, which throws if that
            // name is not a constant of FeedItemLayout.
            writeString(layout.name)
        }
        if (decoration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A null decoration is written as 0 and read back as null, not as the NORMAL default.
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
            writeInt(items.size)
            // writeParcelable stores each item's class name before its contents, so mixed subtypes
            // round-trip.
            items.forEach { item ->
                writeParcelable(item, flags)
            }
        }
        if (additionalItems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(additionalItems.size)
            // Written without a class name, so each element must be read back as exactly
            // SelfLinkDO.
            additionalItems.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
        if (bulletLimit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(bulletLimit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselDO> = object : Parcelable.Creator<CarouselDO> {
            override fun createFromParcel(source: Parcel): CarouselDO {
                return CarouselDO(source)
            }

            override fun newArray(size: Int): Array<CarouselDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
