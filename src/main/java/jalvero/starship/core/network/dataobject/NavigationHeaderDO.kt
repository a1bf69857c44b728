/*
 * Describes a navigation header with an optional title, template and styles, mapped from JSON by
 * Gson field names and passed between Android components as a Parcelable. writeToParcel writes
 * each field as a presence int followed by that object's own data, and NavigationHeaderCreator
 * reads them back in the same order, so both methods must change together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationHeaderDO(

        @SerializedName("title")
        val title: TextDO? = null,

        @SerializedName("template")
        val template: TextDO? = null,

        @SerializedName("styles")
        val styles: StyleDO? = null

) : Parcelable {

    /**
     * {@inheritDoc}
     */
    override fun describeContents() = 0

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a marker: 1 means the object's data follows and 0
        // means null with nothing after it; the creator treats any nonzero marker as present.
        if (title != null) {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (template != null) {
            dest.writeInt(1)
            template.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (styles != null) {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Implementation of [Parcelable.Creator] for a [NavigationHeaderDO].
     */
    class NavigationHeaderCreator : Parcelable.Creator<NavigationHeaderDO> {

        /**
         * {@inheritDoc}
         */
        override fun createFromParcel(source: Parcel): NavigationHeaderDO = NavigationHeaderDO(
                title = if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
                template = if (source.readInt() == 0) null else TextDO.CREATOR.createFromParcel(source),
                styles = if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source)
        )

        /**
         * {@inheritDoc}
         */
        override fun newArray(size: Int): Array<NavigationHeaderDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused") // Used by parcelable
        val CREATOR: Parcelable.Creator<NavigationHeaderDO> = NavigationHeaderCreator()
    }
}
