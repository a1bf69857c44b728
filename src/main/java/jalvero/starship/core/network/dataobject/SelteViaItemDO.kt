/*
 * Describes one game entry: id, link, text, an optional image URL and an optional progression.
 * Gson parses it from JSON, and it travels through a Parcel. Strings can be written as null
 * directly but a Float cannot, so progression gets a leading 0 or 1 marker that the reader checks
 * before reading a value.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelteViaItemDO(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("gameLink")
    val gameLink: String,
    @SerializedName("text")
    val text: TextDO,
    @SerializedName("visualUrl")
    val visualUrl: String? = null,
    @SerializedName("progression")
    val progression: Float? = null,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(gameId)
        dest.writeString(gameLink)
        text.writeToParcel(dest, flags)
        dest.writeString(visualUrl)
        // A null progression writes only 0, while 0.5f writes 1 and then 0.5f, so the reader knows
        // whether a float follows.
        progression?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelteViaItemDO> {
        override fun createFromParcel(parcel: Parcel): SelteViaItemDO =
            SelteViaItemDO(
                parcel.readString()!!,
                parcel.readString()!!,
                TextDO.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt().let { isNotNull ->
                    if (isNotNull == 0) null else parcel.readFloat()
                },
            )

        override fun newArray(size: Int): Array<SelteViaItemDO?> = arrayOfNulls(size)
    }
}
