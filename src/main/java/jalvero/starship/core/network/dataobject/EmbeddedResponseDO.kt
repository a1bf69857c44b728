package jalvero.starship.core.network.dataobject

import serialization.SerializedKey

/**
 * Structure of the embedded response object
 */
data class EmbeddedResponseDO(@SerializedKey("data") val data: EmbeddedDO? = null)
