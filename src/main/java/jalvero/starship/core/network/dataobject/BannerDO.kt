package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A "banner" post of a feed block.
 */
@Parcelize
data class BannerDO(
        @SerializedName("kind") override val kind: String
) : GenericFeedDO, Parcelable
