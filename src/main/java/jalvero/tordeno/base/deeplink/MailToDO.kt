/*
 * Mail deep link payload read from the JSON "to" and "subject" fields, defaulting to an empty list
 * and an empty string.
 */
package jalvero.tordeno.base.deeplink

data class MailToDO(@com.google.gson.annotations.SerializedName("to") val receivers: List<String> = emptyList(),
                    @com.google.gson.annotations.SerializedName("subject") val subject: String = ""): DeepLinkDO
