package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One block of a feed page; its content holds the posts and the link to the block's next page.
 */
@Parcelize
data class BlockFeedItemDO(
        @SerializedName("content") val content: BlockContentDO? = null
) : Parcelable
