/*
 * Holds one video's settings, whose fields map to JSON keys through Gson's SerializedName, and
 * lets the object travel between Android components inside a Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order, because a Parcel carries no
 * field names. Each nullable Int, Boolean or nested StyleDO is written as a presence flag of 0 or
 * 1, and the value follows only when the flag is 1. Strings and the two BigDecimal values carry
 * their own null marker instead.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class VideoDO (
    @SerializedName("url")
    val url: String,
    @SerializedName("styles")
    val styles: StyleDO? = null,
    @SerializedName("adTagUrl")
    val adTagUrl: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("duration")
    val duration: BigDecimal? = null,
    @SerializedName("start")
    val start: BigDecimal? = null,
    @SerializedName("autoplay")
    val autoplay: Boolean? = null,
    @SerializedName("loop")
    val loop: Boolean? = null,
    @SerializedName("control")
    val control: Boolean? = null
): Parcelable {
    /**
     * A change in field order here must be matched in createFromParcel, or every later read lands
     * on the wrong values. For example, height = 720 writes the ints 1 then 720, while a null
     * height writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // StyleDO's fields are written inline right after the flag, so StyleDO.CREATOR can
            // read them back from this same position.
            styles.writeToParcel(parcel, flags)
        }
        parcel.writeString(adTagUrl)
        parcel.writeString(uid)
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        parcel.writeString(thumbnail)
        // BigDecimal goes through Java serialization, and a null is written and read back as null
        // without a separate flag.
        parcel.writeSerializable(duration)
        parcel.writeSerializable(start)
        if (autoplay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 or 0, after the presence flag.
            parcel.writeInt(if (autoplay) 1 else 0)
        }
        if (loop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (loop) 1 else 0)
        }
        if (control == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (control) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoDO> {
            override fun createFromParcel(input: Parcel): VideoDO {
                return VideoDO(
                    url = input.readString()!!,
                    styles = if (input.readInt() == 0) null else
                        StyleDO.CREATOR.createFromParcel(input),
                    adTagUrl = input.readString(),
                    uid = input.readString(),
                    height = if (input.readInt() == 0) null else input.readInt(),
                    width = if (input.readInt() == 0) null else input.readInt(),
                    thumbnail = input.readString(),
                    duration = input.readSerializable() as BigDecimal?,
                    start = input.readSerializable() as BigDecimal?,
                    autoplay = if (input.readInt() == 0) null else input.readInt() != 0,
                    loop = if (input.readInt() == 0) null else input.readInt() != 0,
                    control = if (input.readInt() == 0) null else input.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
