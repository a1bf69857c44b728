/*
 * Holds one game post feed item that Gson decodes from JSON through the SerializedName keys, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order: three strings, then the label, then five optional values, each behind an
 * int presence flag. Nested TextDO, PhotoVisualDO and StyleDO values are written by their own
 * writeToParcel and read back by their own creators at the same position.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GamePostDO(
    @field:SerializedName(value = "kind")
    override val kind: String,

    @field:SerializedName(value = "id")
    val id: String,

    @field:SerializedName(value = "gameLink")
    val gameLink: String,

    @field:SerializedName(value = "gameLabel")
    val gameLabel: TextDO,

    @field:SerializedName(value = "texts")
    val texts: List<TextDO>? = null,

    @field:SerializedName(value = "visual")
    val visual: PhotoVisualDO? = null,

    @field:SerializedName(value = "button")
    val button: TextDO? = null,

    @field:SerializedName(value = "styles")
    val styles: StyleDO? = null,

    @field:SerializedName(value = "progression")
    val progression: Float? = null
) : GenericFeedDO, Parcelable {

    /**
     * Writes fields in the exact order createFromParcel reads them, so inserting, removing or
     * reordering a write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(id)
        dest.writeString(gameLink)
        // The label is required, so it is written with no presence flag.
        gameLabel.writeToParcel(dest, flags)
        // Each optional value is preceded by a presence flag: 0 when absent, 1 when present.
        if (texts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes first so the reader knows how many items follow; two texts write 1, 2,
            // then both items.
            dest.writeInt(texts.size)
            texts.forEach { item -> item.writeToParcel(dest, flags) }
        }
        if (visual == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            visual.writeToParcel(dest, flags)
        }
        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            button.writeToParcel(dest, flags)
        }
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        if (progression == null) {
            dest.writeInt(0)
            // Progression is the last field, so returning here leaves nothing unwritten.
            return
        }
        dest.writeInt(1)
        dest.writeFloat(progression)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GamePostDO> {
        /**
         * The three strings are read with !!, so a null string read there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): GamePostDO = GamePostDO(
            kind = parcel.readString()!!,
            id = parcel.readString()!!,
            gameLink = parcel.readString()!!,
            gameLabel = TextDO.CREATOR.createFromParcel(parcel),
            texts = if (parcel.readInt() == 0) null else {
                // List calls the creator once per index in order, so items are read back in the
                // order they were written.
                List(parcel.readInt()) { TextDO.CREATOR.createFromParcel(parcel) }
            },
            visual = if (parcel.readInt() == 0) null else {
                PhotoVisualDO.CREATOR.createFromParcel(parcel)
            },
            button = if (parcel.readInt() == 0) null else {
                TextDO.CREATOR.createFromParcel(parcel)
            },
            styles = if (parcel.readInt() == 0) null else {
                StyleDO.CREATOR.createFromParcel(parcel)
            },
            progression = if (parcel.readInt() == 0) null else {
                parcel.readFloat()
            }
        )

        override fun newArray(size: Int): Array<GamePostDO?> = arrayOfNulls(size)
    }
}
