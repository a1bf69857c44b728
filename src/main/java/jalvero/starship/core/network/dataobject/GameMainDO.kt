/*
 * Holds one game entry read from JSON by field name, and it can cross Android component boundaries
 * as a Parcelable. writeToParcel and createFromParcel must keep exactly the same field order. Each
 * nullable nested object is preceded by an int flag, 0 for absent and 1 for present, and the
 * reader checks this flag before calling that type's creator. Adding or moving a field means
 * changing both methods together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class GameMainDO(
    @SerializedName("id") val id: String,
    @SerializedName("kind") val kind: String,
    @SerializedName("game") val game: GameDO,
    @SerializedName("buttonText") val buttonText: TextDO,
    @SerializedName("adTagUrl") val adTagUrl: String? = null,
    @SerializedName("customTargeting") val customTargeting: CustomTargetingDO? = null,
    @SerializedName("header") val header: GameHeaderDO? = null,
    @SerializedName("visual") val visual: VisualDO? = null,
    @SerializedName("label") val label: TextDO? = null,
    @SerializedName("text") val text: TextDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeString(kind)
        // game and buttonText are required, so they are written without a presence flag and read
        // back directly by their creators.
        game.writeToParcel(out, flag)
        buttonText.writeToParcel(out, flag)
        out.writeString(adTagUrl)
        // When customTargeting is null, only the int 0 is written; the reader sees 0, skips the
        // creator, and its next read is the header flag.
        if (customTargeting == null) out.writeInt(0)
        else {
            out.writeInt(1)
            customTargeting.writeToParcel(out, flag)
        }
        if (header == null) out.writeInt(0)
        else {
            out.writeInt(1)
            header.writeToParcel(out, flag)
        }
        // No flag is written here, because writeParcelable records null or the object's class
        // itself; it is read back with this class's class loader.
        out.writeParcelable(visual, flag)
        if (label == null) out.writeInt(0)
        else {
            out.writeInt(1)
            label.writeToParcel(out, flag)
        }
        if (text == null) out.writeInt(0)
        else {
            out.writeInt(1)
            text.writeToParcel(out, flag)
        }
        if (styles == null) out.writeInt(0)
        else {
            out.writeInt(1)
            styles.writeToParcel(out, flag)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public companion object CREATOR : Parcelable.Creator<GameMainDO> {
        override fun createFromParcel(parcel: Parcel): GameMainDO {
            // Fields are read in the order they were written, so the flag for each optional field
            // is read only after the fields before it are consumed.
            return GameMainDO(
                id = parcel.readString()!!,
                kind = parcel.readString()!!,
                game = GameDO.CREATOR.createFromParcel(parcel),
                buttonText = TextDO.CREATOR.createFromParcel(parcel),
                adTagUrl = parcel.readString(),
                customTargeting = if (parcel.readInt() == 0) null
                else CustomTargetingDO.CREATOR.createFromParcel(parcel),
                header = if (parcel.readInt() == 0) null
                else GameHeaderDO.CREATOR.createFromParcel(parcel),
                visual = parcel.readParcelable(GameMainDO::class.java.classLoader),
                label = if (parcel.readInt() == 0) null
                else TextDO.CREATOR.createFromParcel(parcel),
                text = if (parcel.readInt() == 0) null
                else TextDO.CREATOR.createFromParcel(parcel),
                styles = if (parcel.readInt() == 0) null
                else StyleDO.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<out GameMainDO?> {
            return arrayOfNulls(size)
        }
    }
}
