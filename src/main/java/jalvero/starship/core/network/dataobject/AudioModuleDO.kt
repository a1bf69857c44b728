/*
 * Pairs a required AudioDO with a kind and an optional id and styles, exposing kind and id through
 * ModuleDO. It parcels them in the order kind, audio, id, styles.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AudioModuleDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("audio")
    val audio: AudioDO,
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null
) : ModuleDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        // audio is non-null, so it is written with no presence flag, and its whole AudioDO layout
        // sits between kind and id.
        audio.writeToParcel(dest, flags)
        dest.writeString(id)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioModuleDO> {
            override fun createFromParcel(parcel: Parcel): AudioModuleDO {
                // Reads in write order; AudioDO.CREATOR consumes exactly what audio.writeToParcel
                // wrote, leaving the parcel positioned at id.
                return AudioModuleDO(
                    kind = parcel.readString()!!,
                    audio = AudioDO.CREATOR.createFromParcel(parcel),
                    id = parcel.readString(),
                    styles = if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AudioModuleDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
