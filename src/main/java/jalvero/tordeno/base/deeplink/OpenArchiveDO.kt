/*
 * Archive navigation payload whose kind defaults to "openArchive" and whose parameters default to
 * an empty OpenArchiveParametersDO.
 */
package jalvero.tordeno.base.deeplink

data class OpenArchiveDO(
    @com.google.gson.annotations.SerializedName("kind") val kind: String = "openArchive",
    @com.google.gson.annotations.SerializedName("parameters") val parameters: OpenArchiveParametersDO = OpenArchiveParametersDO(),
) : NavigationDO
