package jalvero.tordeno.base.deeplink

/**
 * Not listed in classForLocation. Built without arguments, kind is "openArchive" with default
 * parameters.
 */
data class OpenArchiveDO(
    @sn.c_2("kind") val kind: String = "openArchive",
    @sn.c_2("parameters") val parameters: OpenArchiveParametersDO = OpenArchiveParametersDO(),
) : NavigationDO
