package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Structure of the embedded response object
 */
data class EmbeddedResponseDO(@SerializedKey("data") val data: EmbeddedDO? = null)
