/*
 * Maps one feed entry from JSON through Gson's SerializedName keys and makes it Parcelable by
 * hand. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two methods must always be edited together. Most nullable
 * nested objects are written as an int presence flag (0 for absent, 1 for present) followed by the
 * object's own writeToParcel output. The reader checks that flag and then calls the matching
 * CREATOR or parcelize creator. The visual field and the plain strings skip the flag, because
 * their Parcel calls already encode null.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedItemDO(
    @SerializedName("id")
    val id: String,
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("sharing")
    val sharing: SharingDO? = null,
    @SerializedName("bookmark")
    val bookmark: BookmarkDO? = null,
    @SerializedName("title")
    val title: TextDO? = null,
    @SerializedName("visual")
    val visual: VisualDO? = null,
    @SerializedName("tag")
    val tag: TextDO? = null,
    @SerializedName("section")
    val section: TextDO? = null,
    @SerializedName("supTitle")
    val supTitle: TextDO? = null,
    @SerializedName("label")
    val label: ColoredTextDO? = null,
    @SerializedName("lead")
    val lead: TextDO? = null,
    @SerializedName("enumeratedOffset")
    val enumeratedOffset: TextDO? = null,
    @SerializedName("selfLink")
    val selfLink: String? = null,
    @SerializedName("published")
    val published: String? = null,
    @SerializedName("modified")
    val modified: String? = null,
    @SerializedName("readTime")
    val readTime: Int? = null,
    @SerializedName("header")
    val header: HeaderDO? = null,
    @SerializedName("mediaContent")
    val mediaContent: List<FeedItemMediaContentDO>? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null,
    @SerializedName("audio")
    val audio: AudioDO? = null,
    @SerializedName("author")
    val author: AuthorDO? = null,
    @SerializedName("embedded")
    val embedded: EmbeddedDO? = null,
    @SerializedName("class")
    val classTypes: List<String> = emptyList(),
) : GenericFeedDO, Parcelable {

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents() = 0

    // Each write here has a mirror read in createFromParcel at the same position. Adding, removing
    // or reordering one side alone shifts every later read onto the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(kind)
        // Presence-flag pattern: a null sharing writes only the int 0, so the reader consumes that
        // 0 and returns null without touching SharingDO. A non-null sharing writes 1 and then its
        // own fields.
        if (sharing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sharing.writeToParcel(dest, flags)
        }
        if (bookmark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bookmark.writeToParcel(dest, flags)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        // writeParcelable records the concrete class name and handles null itself, so no flag is
        // written. The reader must use readParcelable with a class loader that can resolve that
        // class.
        dest.writeParcelable(visual, flags)
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
        if (section == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            section.writeToParcel(dest, flags)
        }
        if (supTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            supTitle.writeToParcel(dest, flags)
        }
        if (label == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }
        if (lead == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lead.writeToParcel(dest, flags)
        }
        if (enumeratedOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            enumeratedOffset.writeToParcel(dest, flags)
        }
        // writeString accepts null directly, and readString returns null for it, so these three
        // strings need no presence flag.
        dest.writeString(selfLink)
        dest.writeString(published)
        dest.writeString(modified)
        // The flag keeps a missing readTime apart from a real value. A null writes just 0, while
        // readTime = 5 writes 1 then 5. Without the flag, a value of 0 could not be told from
        // absence.
        if (readTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(readTime)
        }
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header.writeToParcel(dest, flags)
        }
        // A list is written as the flag, then the element count, then each element in order. Two
        // items give 1, 2, item, item. An empty list gives 1, 0 and reads back as an empty list,
        // not null.
        if (mediaContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mediaContent.size)
            mediaContent.forEach { feedItemMediaContent ->
                feedItemMediaContent.writeToParcel(dest, flags)
            }
        }
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        if (audio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            audio.writeToParcel(dest, flags)
        }
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author.writeToParcel(dest, flags)
        }
        if (embedded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            embedded.writeToParcel(dest, flags)
        }
        // classTypes is non-null, so it is written with no flag. The reader uses
        // createStringArrayList and falls back to an empty list if that yields null.
        dest.writeStringList(classTypes)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field. The Android Parcelable machinery looks
         * it up by that name to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItemDO> =
            object : Parcelable.Creator<FeedItemDO> {
                // Arguments are named, but Kotlin evaluates them in the written order, so this
                // list must match the write order field by field. A null id or kind is turned into
                // an empty string by orEmpty, because both properties are non-null.
                override fun createFromParcel(parcel: Parcel)= FeedItemDO(
                    id = parcel.readString().orEmpty(),
                    kind = parcel.readString().orEmpty(),
                    sharing = if (0 == parcel.readInt()) {
                        null
                    } else {
                        SharingDO.CREATOR.createFromParcel(parcel)
                    },
                    bookmark = if (0 == parcel.readInt()) {
                        null
                    } else {
                        BookmarkDO.CREATOR.createFromParcel(parcel)
                    },
                    title = if (0 == parcel.readInt()) {
                        null
                    } else {
                        TextDO.CREATOR.createFromParcel(parcel)
                    },
                    visual = parcel.readParcelable(FeedItemDO::class.java.classLoader),
                    tag = if (0 == parcel.readInt()) {
                        null
                    } else {
                        TextDO.CREATOR.createFromParcel(parcel)
                    },
                    section = if (0 == parcel.readInt()) {
                        null
                    } else {
                        TextDO.CREATOR.createFromParcel(parcel)
                    },
                    supTitle = if (0 == parcel.readInt()) {
                        null
                    } else {
                        TextDO.CREATOR.createFromParcel(parcel)
                    },
                    label = if (0 == parcel.readInt()) {
                        null
                    } else {
                        // parcelableCreator fetches ColoredTextDO's generated Parcelable creator
                        // through kotlinx.parcelize, since no CREATOR field is referenced directly
                        // here. The same approach is used for HeaderDO below.
                        parcelableCreator<ColoredTextDO>().createFromParcel(parcel)
                    },
                    lead = if (0 == parcel.readInt()) {
                        null
                    } else {
                        TextDO.CREATOR.createFromParcel(parcel)
                    },
                    enumeratedOffset = if (0 == parcel.readInt()) {
                        null
                    } else {
                        TextDO.CREATOR.createFromParcel(parcel)
                    },
                    selfLink = parcel.readString(),
                    published = parcel.readString(),
                    modified = parcel.readString(),
                    readTime = if (0 == parcel.readInt()) {
                        null
                    } else {
                        // This second readInt is the stored value; the first one, in the
                        // condition, only consumed the presence flag.
                        parcel.readInt()
                    },
                    header = if (0 == parcel.readInt()) {
                        null
                    } else {
                        parcelableCreator<HeaderDO>().createFromParcel(parcel)
                    },
                    mediaContent = if (0 == parcel.readInt()) {
                        null
                    } else {
                        // The count is read before the elements. It sizes the ArrayList and bounds
                        // the loop, so exactly that many FeedItemMediaContentDO records are taken
                        // from the parcel.
                        val size = parcel.readInt()
                        val list = ArrayList<FeedItemMediaContentDO>(size)
                        for (idx in 0 until size) {
                            list.add(FeedItemMediaContentDO.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    styles = if (0 == parcel.readInt()) {
                        null
                    } else {
                        StyleDO.CREATOR.createFromParcel(parcel)
                    },
                    audio = if (0 == parcel.readInt()) {
                        null
                    } else {
                        AudioDO.CREATOR.createFromParcel(parcel)
                    },
                    author = if (0 == parcel.readInt()) {
                        null
                    } else {
                        AuthorDO.CREATOR.createFromParcel(parcel)
                    },
                    embedded = if (0 == parcel.readInt()) {
                        null
                    } else {
                        EmbeddedDO.CREATOR.createFromParcel(parcel)
                    },
                    classTypes = parcel.createStringArrayList().orEmpty()
                )

                // Returns an array of the requested size filled with nulls, which Parcel uses when
                // it reads arrays of FeedItemDO.
                override fun newArray(size: Int): Array<FeedItemDO?> =
                    arrayOfNulls(size)
            }
    }
}
