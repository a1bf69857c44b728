/*
 * Describes a module that pairs a video with styling and title, supTitle and teaser texts, filled
 * by Gson from JSON and exposing kind and id through ModuleDO. writeToParcel emits kind and id,
 * then for styles, video, title, supTitle and teaser a presence flag followed by the object's own
 * data when present. createFromParcel mirrors that exact sequence, so both sides must change
 * together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SignatureVideoModuleDO(
        @SerializedName("kind")
        override val kind: String,

        @SerializedName("id")
        override val id: String? = null,

        @SerializedName("styles")
        val styles: StyleDO? = null,

        @SerializedName("video")
        val video: VideoDO? = null,

        @SerializedName("title")
        val title: TextDO? = null,

        @SerializedName("supTitle")
        val supTitle: TextDO? = null,

        @SerializedName("teaser")
        val teaser: TextDO? = null

) : ModuleDO, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(kind)
        writeString(id)
        // A 0 stands for null; a 1 means the nested object's fields follow directly in the same
        // parcel.
        if(styles == null) writeInt(0) else {
            writeInt(1)
            styles.writeToParcel(this@with, flags)
        }
        if(video == null) writeInt(0) else {
            writeInt(1)
            video.writeToParcel(this@with, flags)
        }
        if(title == null) writeInt(0) else {
            writeInt(1)
            title.writeToParcel(this@with, flags)
        }
        if(supTitle == null) writeInt(0) else {
            writeInt(1)
            supTitle.writeToParcel(this@with, flags)
        }
        if(teaser == null) writeInt(0) else {
            writeInt(1)
            teaser.writeToParcel(this@with, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignatureVideoModuleDO> = object : Parcelable.Creator<SignatureVideoModuleDO> {
            override fun createFromParcel(source: Parcel): SignatureVideoModuleDO = SignatureVideoModuleDO(
                    source.readString()!!,
                    source.readString(),
                    source.readInt().takeIf { it != 0}?.run { StyleDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { VideoDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) }
            )
            override fun newArray(size: Int): Array<SignatureVideoModuleDO?> = arrayOfNulls(size)
        }

    }
}
