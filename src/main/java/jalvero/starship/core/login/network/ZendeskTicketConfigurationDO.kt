/*
 * Groups a ticket's endpoint, content type, form id, text fields, priority, tags and custom fields
 * for Gson mapping.
 */
package jalvero.starship.core.login.network

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * Gson uses ticket_form_id and custom_fields as keys through field-targeted names; customFields
 * defaults to empty in constructor calls.
 */
data class ZendeskTicketConfigurationDO(
    val endpointUrl: String,
    val contentType: String,
    @field:SerializedName("ticket_form_id") val ticketFormId: String,
    val description: String,
    val priority: String,
    val subject: String,
    val tags: ArrayList<String>,
    val descriptionMessage: String,
    @field:SerializedName("custom_fields") val customFields: List<CustomField> = emptyList()
)
