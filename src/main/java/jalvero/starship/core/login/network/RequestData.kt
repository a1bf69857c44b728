package jalvero.starship.core.login.network

import kotlinx.serialization.Serializable

/**
 * 該数据类用于封装请求数据，包含一个名为'request'的属性，该属性是RequestItem类型
 */
@Serializable
data class RequestData(
        val request: RequestItem
)
