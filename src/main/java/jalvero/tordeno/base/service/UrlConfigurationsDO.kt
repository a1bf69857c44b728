/*
 * Holds three URL strings parsed by Gson from the URL configuration.
 */
package jalvero.tordeno.base.service

data class UrlConfigurationsDO(val home: String, val technicalIssue: String, val newsletter: String)
