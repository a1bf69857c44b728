/*
 * Carries one key and value pair through Android parcels, writing and reading the two strings in a
 * fixed order.
 */
package app.remoteconfig.ui

import android.os.Parcel
import android.os.Parcelable

data class RemoteConfigModel(val key: String, val value: String) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteConfigModel> = ModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Key must be written before value to match the read order in createFromParcel.
        dest.writeString(key)
        dest.writeString(value)
    }

    class ModelCreator : Parcelable.Creator<RemoteConfigModel> {
        override fun createFromParcel(source: Parcel): RemoteConfigModel {
            // Throws if either string reads back null.
            return RemoteConfigModel(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<RemoteConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
