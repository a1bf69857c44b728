/*
 * Holds one audio entry that Gson fills from JSON under each @SerializedName key, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration order
 * and CREATOR reads them back in that same order, so the two must change together. Strings go in
 * directly because Parcel.writeString accepts null, while every other nullable field gets an int
 * flag first: 0 for absent, 1 for present.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AudioDO(
    @SerializedName("url")
    val url: String,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null,
    @SerializedName("visual")
    val visual: String? = null,
    @SerializedName("persisted")
    val persisted: Boolean? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("title")
    val title: TextDO? = null,
    @SerializedName("album")
    val album: TextDO? = null
) : Parcelable {

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(uid)
        // A null duration writes only the flag 0; a duration of 30 writes 1 then 30, two ints.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects write their own layout inline here, so any change to StyleDO's parcel
            // format shifts every field written after it.
            styles.writeToParcel(dest, flags)
        }
        dest.writeString(visual)
        if (persisted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans become ints after the flag: true writes 1, 1; false writes 1, 0; null
            // writes just 0.
            dest.writeInt(if (persisted) 1 else 0)
        }
        dest.writeString(link)
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (album == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            album.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioDO> {
            override fun createFromParcel(parcel: Parcel): AudioDO {
                // Named arguments are evaluated in the order written, which matches the write
                // order, so each readInt flag is consumed before its value; url uses !!, so a null
                // string there throws NullPointerException.
                return AudioDO(
                    url = parcel.readString()!!,
                    uid = parcel.readString(),
                    duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    styles = if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
                    visual = parcel.readString(),
                    persisted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    link = parcel.readString(),
                    title = if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                    album = if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel)
                )
            }

            // Gives Android a typed array of the requested size, with every slot null, for reading
            // AudioDO arrays.
            override fun newArray(size: Int): Array<AudioDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
