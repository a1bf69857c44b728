package jalvero.tordeno.base.deeplink

/**
 * Built without arguments, it has no receivers and an empty subject.
 */
data class MailToDO(@sn.c_2("to") val receivers: List<String> = emptyList(),
                    @sn.c_2("subject") val subject: String = ""): DeepLinkDO
