package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Structure of the embedded response object
 */
data class EmbeddedResponseDO(@SerializedName("data") val data: EmbeddedDO? = null)
