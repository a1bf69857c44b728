/*
 * Describes a module that pairs a photo with styling and several text blocks, filled by Gson from
 * JSON and exposing kind and id through ModuleDO. writeToParcel emits the two strings, then for
 * each optional nested object a 0 or 1 flag followed, when 1, by that object's own parcel data.
 * createFromParcel reads the same sequence back in the same field order. The write and read lists
 * must stay in step, because adding, removing or reordering a field on only one side shifts every
 * later read.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The constructor's parameter order is the order createFromParcel supplies values positionally, so
 * it must match the write sequence.
 */
data class SignaturePhotoModuleDO(
        @SerializedName("kind")
        override val kind: String,

        @SerializedName("id")
        override val id: String? = null,

        @SerializedName("styles")
        val styles: StyleDO? = null,

        @SerializedName("photo")
        val photo: PhotoDO? = null,

        @SerializedName("title")
        val title: TextDO? = null,

        @SerializedName("supTitle")
        val supTitle: TextDO? = null,

        @SerializedName("description")
        val description: TextDO? = null,

        @SerializedName("credit")
        val credit: TextDO? = null,

        @SerializedName("teaser")
        val teaser: TextDO? = null

) : ModuleDO, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(kind)
        writeString(id)
        // A 0 marks a null styles; a 1 means StyleDO's fields follow directly in the same parcel,
        // written by StyleDO itself.
        if(styles == null) writeInt(0) else {
            writeInt(1)
            styles.writeToParcel(this@with, flags)
        }
        if(photo == null) writeInt(0) else {
            writeInt(1)
            photo.writeToParcel(this@with, flags)
        }
        if(title == null) writeInt(0) else {
            writeInt(1)
            title.writeToParcel(this@with, flags)
        }
        if(supTitle == null) writeInt(0) else {
            writeInt(1)
            supTitle.writeToParcel(this@with, flags)
        }
        if(description == null) writeInt(0) else {
            writeInt(1)
            description.writeToParcel(this@with, flags)
        }
        if(credit == null) writeInt(0) else {
            writeInt(1)
            credit.writeToParcel(this@with, flags)
        }
        if(teaser == null) writeInt(0) else {
            writeInt(1)
            teaser.writeToParcel(this@with, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignaturePhotoModuleDO> = object : Parcelable.Creator<SignaturePhotoModuleDO> {
            override fun createFromParcel(source: Parcel): SignaturePhotoModuleDO = SignaturePhotoModuleDO(
                    source.readString()!!,
                    source.readString(),
                    source.readInt().takeIf { it != 0}?.run { StyleDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { PhotoDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0}?.run { TextDO.CREATOR.createFromParcel(source) }
            )
            override fun newArray(size: Int): Array<SignaturePhotoModuleDO?> = arrayOfNulls(size)
        }

    }
}
