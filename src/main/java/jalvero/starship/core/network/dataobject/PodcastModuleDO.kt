package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A [ModuleDO] containing podcast audio data.
 *
 * @param kind The kind of module
 * @param photo A [PhotoDO] containing the image of the podcast
 * @param id The id of the module
 * @param styles The styles applied to the module
 * @param audio Audio data of the podcast
 *
 * @see ModuleDO
 */
data class PodcastModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("photo") val photo: PhotoDO,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("styles") val styles: StyleDO? = null,
    @SerializedName("audio") val audio: AudioDO? = null
) : ModuleDO, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        // photo is non-null, so it is written with no flag and read back unconditionally.
        photo.writeToParcel(dest, flags)
        // writeString accepts null itself, so id needs no presence flag, unlike styles and audio.
        dest.writeString(id)
        if (styles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        if (audio == null) dest.writeInt(0) else {
            dest.writeInt(1)
            audio.writeToParcel(dest, flags)
        }
    }

    class PodcastModuleCreator: Parcelable.Creator<PodcastModuleDO> {
        /**
         * Reads mirror writeToParcel: kind, photo, id, then flag-guarded styles and audio.
         * Reordering either side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) =
            PodcastModuleDO(
                parcel.readString()!!,
                PhotoDO.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AudioDO.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PodcastModuleDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastModuleDO> = PodcastModuleCreator()
    }
}
