package org.openapitools.client.infrastructure

/**
 * The generated client's ApiClient is the project's ApiConfig: one base URL and HTTP client from
 * which each API class is made (createSettingsApi and the like).
 */
typealias ApiClient = starship.json.ApiConfig
