/*
 * Pairs a module kind and an optional id with a required VideoDO, optional styles and a fullscreen
 * flag, and parcels them field by field in a fixed order. The nested video is written inline with
 * no presence flag because it can never be null. Reading therefore depends on VideoDO.CREATOR
 * consuming exactly what VideoDO.writeToParcel produced.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoModuleDO (
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("video")
    val video: VideoDO,
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null,
    @SerializedName("fullscreen")
    val fullscreen: Boolean? = null
): ModuleDO, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        // Any change to VideoDO's parcel layout shifts the positions from which id, styles and
        // fullscreen are read here.
        video.writeToParcel(parcel, flags)
        parcel.writeString(id)
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        }
        if (fullscreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // fullscreen = false writes 1 then 0, while null writes only 0, so the three states
            // stay distinct.
            parcel.writeInt(if (fullscreen) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoModuleDO> {
            override fun createFromParcel(input: Parcel): VideoModuleDO {
                return VideoModuleDO(
                    kind = input.readString()!!,
                    video = VideoDO.CREATOR.createFromParcel(input),
                    id = input.readString(),
                    styles = if (input.readInt() == 0) null else
                        StyleDO.CREATOR.createFromParcel(input),
                    fullscreen = if (input.readInt() == 0) null else input.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoModuleDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
