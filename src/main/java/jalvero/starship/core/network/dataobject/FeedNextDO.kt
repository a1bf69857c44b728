/*
 * Gson-mapped wrapper whose optional "data" key holds a block content object, passed between
 * Android components as a Parcelable.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedNextDO(@SerializedName("data") val data: BlockContentDO? = null) : Parcelable
