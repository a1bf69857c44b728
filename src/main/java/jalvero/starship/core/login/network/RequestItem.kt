package jalvero.starship.core.login.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 数据类RequestItem
 *
 * 该数据类用于表示一个请求项，包含请求的相关信息。
 *
 * @property requester 请求者
 * @property priority 请求的优先级
 * @property ticketFormId 请求对应的工单表单ID
 * @property comment 请求的注释
 * @property subject 请求的主题
 * @property tags 请求的标签列表
 * @property via 请求的来源信息
 * @property customFields 请求的自定义字段列表
 */
@Serializable
data class RequestItem(
        val requester: Requester,
        val priority: String,
        @SerialName("ticket_form_id") val ticketFormId: String,
        val comment: Comment,
        val subject: String,
        val tags: List<String>,
        val via: Via,
        @SerialName("custom_fields")
        val customFields: List<CustomField> = emptyList()
)
