/*
 * Carries a notification module's display settings: kind, id, styles, layout, a
 * hidden-when-subscribed flag, title, text and a subscription button, decoded by Gson and exposed
 * through ModuleDO. writeToParcel lays the fields out in declaration order and
 * NotificationModuleCreator reads them in that same order, so adding or reordering a field needs
 * matching changes in both. Nullable objects carry a leading 1/0 presence int; the required
 * subscriptionButton carries none and always comes last.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Module used to display notification related data.
 */
data class NotificationModuleDO(
        @SerializedName("kind")
        override val kind: String,
        @SerializedName("id")
        override val id: String? = null,
        @SerializedName("styles")
        val styles: StyleDO? = null,
        @SerializedName("layout")
        val layout: DisplayMode?,
        @SerializedName("hiddenWhenSubscribed")
        val hiddenWhenSubscribed: Boolean?,
        @SerializedName("title")
        val title: TextDO? = null,
        @SerializedName("text")
        val text: TextDO? = null,
        @SerializedName("subscriptionButton")
        val subscriptionButton: SubscriptionButtonDO
) : ModuleDO, Parcelable {
    /**
     * {@inheritDoc}
     */
    override fun describeContents() = 0

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(kind)
            writeString(id)
            if (styles != null) {
                writeInt(1)
                styles.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            // The layout enum is stored by its constant name and restored with valueOf, so the
            // written name must match an existing DisplayMode constant when read back, or valueOf
            // throws IllegalArgumentException.
            if (layout != null) {
                writeInt(1)
                writeString(layout.name)
            } else {
                writeInt(0)
            }
            // The optional Boolean takes two ints: a presence marker, then 1 for true or 0 for
            // false; for example false writes [1, 0] and null writes only [0].
            if (hiddenWhenSubscribed != null) {
                writeInt(1)
                writeInt(if (hiddenWhenSubscribed) 1 else 0)
            } else {
                writeInt(0)
            }
            if (title != null) {
                writeInt(1)
                title.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            if (text != null) {
                writeInt(1)
                text.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            // subscriptionButton is non-null, so it is written without a marker and the creator
            // reads it unconditionally.
            subscriptionButton.writeToParcel(this, flags)
        }
    }
    /**
     * Implementation of [Parcelable.Creator] for a [NotificationModuleDO].
     */
    class NotificationModuleCreator : Parcelable.Creator<NotificationModuleDO> {

        /**
         * {@inheritDoc}
         */
        override fun createFromParcel(source: Parcel): NotificationModuleDO {
            // kind is non-null in the constructor, so a null string read first throws from the !!
            // check.
            return with(source) {
                NotificationModuleDO(
                        kind = readString()!!,
                        id = readString(),
                        styles = if (readInt() == 0) null else StyleDO.CREATOR.createFromParcel(this),
                        layout = if (readInt() == 0) null else DisplayMode.valueOf(readString()!!),
                        hiddenWhenSubscribed = if (readInt() == 0) null else readInt() != 0,
                        title = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                        text = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                        subscriptionButton = SubscriptionButtonDO.CREATOR.createFromParcel(this))
            }
        }

        /**
         * {@inheritDoc}
         */
        override fun newArray(size: Int): Array<NotificationModuleDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused") // Used by parcelable
        val CREATOR = NotificationModuleCreator() as Parcelable.Creator<NotificationModuleDO>
    }
}
