package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Wrapper class for the representation of a post
 *
 * @property id The post's ID
 * @property kind The kind of post
 * @property sharing A [SharingDO] object
 * @property selfLink The URL where the post can be retrieved
 * @property label The post's [HeaderCardDO]
 * @property section The [ColoredTextDO] representation of the section
 * @property anchors A list of [AnchorDO] in the post 
 * @property published The date as String when the post was published 
 * @property modified The date as String when the post was last modified
 * @property items A list of [ModuleDO] in the post
 * @property bookmark A [BookmarkDO] object
 * @property styles A [StyleDO] object
 * @property parent A [ParentDO] object
 * */
data class PostDataDO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("kind") val kind: String? = null,
        @SerializedName("sharing") val sharing: SharingDO? = null,
        @SerializedName("selfLink") val selfLink: String? = null,
        @SerializedName("label") val label: HeaderCardDO? = null,
        @SerializedName("section") val section: ColoredTextDO? = null,
        @SerializedName("anchors") val anchors: List<AnchorDO>? = null,

        @SerializedName("published") val published: String? = null,
        @SerializedName("modified") val modified: String? = null,
        @SerializedName("items") val items: List<ModuleDO>? = null,

        @SerializedName("bookmark") val bookmark: BookmarkDO? = null,
        @SerializedName("styles") val styles: StyleDO? = null,
        @SerializedName("parent") val parent: ParentDO? = null
) : Parcelable {

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one. Adding,
     * removing or reordering a field here needs the same change there, or every later read is
     * misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(kind)
            // Each nullable nested object is preceded by an int flag, 0 for null and 1 for
            // present, because its own writeToParcel cannot write a null.
            if (sharing == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sharing.writeToParcel(dest, flags)
            }
            writeString(selfLink)
            if (label == null) {
                writeInt(0)
            } else {
                writeInt(1)
                label.writeToParcel(dest, flags)
            }
            if (section == null) {
                writeInt(0)
            } else {
                writeInt(1)
                section.writeToParcel(dest, flags)
            }
            if (anchors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size follows the presence flag, so an empty list (flag 1, size 0) comes back
                // empty rather than null. Anchors are written without a class name and are read
                // back with AnchorDO.CREATOR.
                writeInt(anchors.size)
                anchors.forEach { it.writeToParcel(dest, flags) }
            }
            writeString(published)
            writeString(modified)
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                // ModuleDO is an interface, so each item goes through writeParcelable, which also
                // writes the concrete class name. readParcelable uses that name to pick the
                // matching creator.
                items.forEach { writeParcelable(it, flags) }
            }
            if (bookmark == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bookmark.writeToParcel(dest, flags)
            }
            if (styles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styles.writeToParcel(dest, flags)
            }
            if (parent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parent.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PostDataDO> {
        /**
         * Needed for the cast of the List<ModuleDO?> built from readParcelable results to
         * List<ModuleDO>?.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PostDataDO {
            val id = parcel.readString()
            val kind = parcel.readString()
            val sharing = if (parcel.readInt() == 0) null else SharingDO.CREATOR.createFromParcel(parcel)
            val selfLink = parcel.readString()
            val label = if (parcel.readInt() == 0) null else HeaderCardDO.CREATOR.createFromParcel(parcel)
            val section = if (parcel.readInt() == 0) null else parcelableCreator<ColoredTextDO>().createFromParcel(parcel)
            val anchors = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<AnchorDO>(size).apply {
                    repeat(size) {
                        add(AnchorDO.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val published = parcel.readString()
            val modified = parcel.readString()
            val items = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Elements are typed nullable because readParcelable may return null.
                ArrayList<ModuleDO?>(size).apply {
                    repeat(size) {
                        // The class loader resolves the class name that writeParcelable stored.
                        add(parcel.readParcelable<ModuleDO>(PostDataDO::class.java.classLoader))
                    }
                }
            }

            val bookmark = if (parcel.readInt() == 0) null else BookmarkDO.CREATOR.createFromParcel(parcel)
            val styles = if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
            val parent = if (parcel.readInt() == 0) null else ParentDO.CREATOR.createFromParcel(parcel)

            return PostDataDO(id, kind, sharing, selfLink, label, section, anchors,
                    published, modified, items as List<ModuleDO>?, bookmark, styles, parent
            )
        }

        override fun newArray(size: Int): Array<PostDataDO?> = arrayOfNulls(size)
    }
}
