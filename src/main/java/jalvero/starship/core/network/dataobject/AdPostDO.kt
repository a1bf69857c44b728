/*
 * Feed entry carrying an ad, usable wherever a GenericFeedDO is expected.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only kind is required; id, title, self link, ad and styles are nullable and default to null.
 */
@Parcelize
data class AdPostDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: TextDO? = null,
    @SerializedName("selfLink") val selfLink: String? = null,
    @SerializedName("ad") val ad: AdDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null
) : GenericFeedDO, Parcelable
