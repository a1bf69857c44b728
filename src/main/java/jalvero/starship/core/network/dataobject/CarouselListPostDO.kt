/*
 * Holds a carousel feed entry that Gson fills from JSON through the @SerializedName keys, and
 * flattens it into an Android Parcel. writeToParcel emits the fields in one fixed order, and
 * CarouselListPostCreator.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Each nullable object, number, flag, enum or list is preceded by an int
 * marker: 0 for null and 1 for present. The three leading strings go through writeString and
 * readString with no marker. Nested child objects are written by their own writeToParcel and
 * rebuilt by their type's CREATOR.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarouselListPostDO(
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
        @SerializedName("navigationHeader")
        val navigationHeader: NavigationHeaderDO? = null,
        @SerializedName("navigateAction")
        val navigateAction: ButtonContentDO? = null,
        @SerializedName("visibleItems")
        val visibleItems: Float? = null,
        @SerializedName("showPosition")
        val showPosition: Boolean? = null,
        @SerializedName("layout")
        val layout: FeedItemLayout? = null,
        @SerializedName("items")
        val items: List<GenericFeedDO>? = null,
        @SerializedName("additionalItems")
        val additionalItems: List<SelfLinkDO>? = null,
        @SerializedName("bulletLimit")
        val bulletLimit: Int? = null
) : GenericFeedDO, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselListPostDO> = CarouselListPostCreator()
    }

    override fun describeContents(): Int {
        // 0 declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // kind is non-nullable, which is what lets the reader assert it with !!.
            writeString(kind)
            writeString(selfLink)
            writeString(id)
            // Marker then body: a null title writes only 0, while a present title writes 1
            // followed by the title's own fields.
            title.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            subtitle.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            navigationHeader.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            navigateAction.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            visibleItems.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeFloat(it)
                }
            }
            showPosition.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The Boolean is stored as a second int, so true writes 1,1, false writes 1,0
                    // and null writes only 0.
                    writeInt(if (it) 1 else 0)
                }
            }
            layout.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The enum travels by constant name and is restored with valueOf, so a name
                    // missing from the reader's enum throws IllegalArgumentException.
                    writeString(it.name)
                }
            }
            items.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The size follows the marker, so an empty list writes 1,0 and stays distinct
                    // from a null list, which writes 0.
                    writeInt(it.size)
                    it.forEach {
                        // writeParcelable also records each element's class name, which lets the
                        // reader rebuild the concrete GenericFeedDO subtype.
                        writeParcelable(it, flags)
                    }
                }
            }
            additionalItems.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        // SelfLinkDO elements are written without a class name, because the reader
                        // already knows their type and calls SelfLinkDO.CREATOR directly.
                        it.writeToParcel(this, flags)
                    }
                }
            }
            bulletLimit.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    class CarouselListPostCreator : Parcelable.Creator<CarouselListPostDO> {
        override fun createFromParcel(parcel: Parcel): CarouselListPostDO {
            return with(parcel) {
                // Kotlin evaluates named arguments in source order, so this argument list replays
                // the write order. Each marker readInt() must come before its value.
                CarouselListPostDO(
                        kind = readString()!!,
                        selfLink = readString(),
                        id = readString(),
                        title = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                        subtitle = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                        navigationHeader = if (readInt() == 0) null else NavigationHeaderDO.CREATOR.createFromParcel(this),
                        navigateAction = if (readInt() == 0) null else ButtonContentDO.CREATOR.createFromParcel(this),
                        visibleItems = if (readInt() == 0) null else readFloat(),
                        showPosition = if (readInt() == 0) null else readInt() != 0,
                        layout = if (readInt() == 0) null else FeedItemLayout.valueOf(readString()!!),
                        items = if (readInt() == 0) null else {
                            // The readInt() in the range is evaluated once to get the count. Each
                            // element is then loaded with this class's ClassLoader, and a null
                            // entry throws through !!.
                            ArrayList<GenericFeedDO>().apply { (0 until readInt()).forEach { this.add(it, readParcelable<GenericFeedDO>(CarouselListPostDO::class.java.classLoader)!!) } }
                        },
                        additionalItems = if (readInt() == 0) null else {
                            // Inside apply, this refers to the list, so the parcel is reached as
                            // this@with.
                            ArrayList<SelfLinkDO>().apply { (0 until readInt()).forEach { this.add(it, SelfLinkDO.CREATOR.createFromParcel(this@with)) } }
                        },
                        bulletLimit = if (readInt() == 0) null else readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<CarouselListPostDO?> {
            // Parcel uses this for typed arrays, and every slot starts as null.
            return arrayOfNulls(size)
        }

    }

}
