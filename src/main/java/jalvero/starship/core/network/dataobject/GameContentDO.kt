/*
 * Carries a game entry with its button text and an optional ad, header, visual, styles,
 * progression and footer, parsed by Gson and passed between Android components as a Parcel.
 * writeToParcel writes the fields in constructor order, and GameContentCreator reads them back in
 * that same order, so adding, removing or reordering a field means changing both. Each optional
 * field except visual is preceded by an int flag that is 1 when the value follows and 0 when it is
 * absent.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameContentDO(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("kind") val kind: String,
        @field:SerializedName("game") val game: GameDO,
        @field:SerializedName("buttonText") val buttonText: TextDO,
        @field:SerializedName("ad") val ad: TelriZaInfoDO? = null,
        @field:SerializedName("header") val header: GameHeaderDO? = null,
        @field:SerializedName("visual") val visual: VisualDO? = null,
        @field:SerializedName("label") val label: TextDO? = null,
        @field:SerializedName("text") val text: TextDO? = null,
        @field:SerializedName("progressLabel") val progressLabel: TextDO? = null,
        @field:SerializedName("styles") val styles: StyleDO? = null,
        @field:SerializedName("progression") val progression: Float? = null,
        @field:SerializedName("footer") val footer: ButtonContentDO? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(kind)
        game.writeToParcel(parcel, flags)
        buttonText.writeToParcel(parcel, flags)
        // Every flag-and-value block below follows this pattern: a 0 tells the creator to pass
        // null and move on to the next field.
        ad?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        header?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // visual goes through writeParcelable, which records its class as well as its data and
        // handles null itself, so no flag is written here. The creator matches this with
        // readParcelable and this class's loader.
        parcel.writeParcelable(visual, flags)
        label?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        text?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        progressLabel?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        styles?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // progression is a boxed Float, so it also needs a flag. For example, 0.5f writes 1 and
        // then 0.5, while null writes just 0.
        progression?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        footer?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameContentDO> = GameContentCreator()
    }

    class GameContentCreator : Parcelable.Creator<GameContentDO> {
        /**
         * readString()!! throws if the parcel holds a null string, so id and kind must be written
         * non-null, which their non-null properties ensure.
         */
        override fun createFromParcel(parcel: Parcel) = GameContentDO(parcel.readString()!!,
                parcel.readString()!!, GameDO.CREATOR.createFromParcel(parcel),
                TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TelriZaInfoDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) GameHeaderDO.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(GameContentDO::class.java.classLoader),
                if (parcel.readInt() != 0) TextDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TextDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TextDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) StyleDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) ButtonContentDO.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<GameContentDO>(size)
    }
}
