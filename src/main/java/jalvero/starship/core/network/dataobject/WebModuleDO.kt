/*
 * Describes a module that carries an embedded web view: a kind and a required WebDO, plus an
 * optional id, enabled flag and styles. It implements ModuleDO through kind and id, and writes the
 * nested WebDO inline in its own parcel.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("web") val web: WebDO,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("styles") val styles: StyleDO? = null,
) : ModuleDO, Parcelable {
    /**
     * WebDO(parcel) consumes exactly the bytes that web.writeToParcel wrote. There is no presence
     * flag because web is non-null. Only after those bytes is id read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        WebDO(parcel),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else StyleDO.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        web.writeToParcel(parcel, flags)
        // writeString handles null itself, so no 0/1 flag precedes id, unlike enabled and styles.
        parcel.writeString(id)
        if (enabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        } else
            parcel.writeInt(0)
        if (styles != null) {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebModuleDO> {
            override fun createFromParcel(parcel: Parcel) = WebModuleDO(parcel)

            override fun newArray(size: Int): Array<WebModuleDO?> = arrayOfNulls(size)
        }
    }
}
