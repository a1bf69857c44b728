package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "author" and "authorV2" modules of a story: the author's photo, name and agency, with the
 * actions and subscription button shown beside them.
 */
@Parcelize
data class AuthorModuleDO(
        @SerializedName("kind") override val kind: String,
        @SerializedName("id") override val id: String? = null,
        @SerializedName("styles") val styles: StyleDO? = null,
        @SerializedName("photo") val photo: PhotoDO? = null,
        @SerializedName("name") val name: TextDO? = null,
        @SerializedName("agency") val agency: TextDO? = null,
        @SerializedName("actions") val actions: List<ActionDO>? = null,
        @SerializedName("subscriptionButton") val subscriptionButton: SubscriptionButtonDO? = null
) : ModuleDO
