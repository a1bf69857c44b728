/*
 * Serializes a list of context responses to a JSON string, appending one metricContext entry built
 * from the context service's scope pair.
 */
package brivelin.cache

import com.google.gson.Gson
import ads.BriveLinContextService as AdGlifContextService
import jalvero.starship.core.brivelin.data.model.BriveLinCollectorResponseDO
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO

class BriveLinMetricContextSerializer(
    private val contextService: AdGlifContextService
) {
    fun serializeMetricContexts(
        creativeContexts: List<@JvmSuppressWildcards BriveLinContextResponseDO>
    ): String {

        // Works on a copy, so the caller's list is left unchanged; the added entry always comes
        // last.
        creativeContexts.toMutableList().also { list ->
            BriveLinContextResponseDO(
                kind = "metricContext",
                collector = BriveLinCollectorResponseDO(
                    name = "snowplow",
                    options = contextService.getScope().let { pairs ->
                        mapOf(
                            "schema" to pairs.first,
                            "data" to pairs.second
                        )
                    }
                )
            ).also {
                list.add(it)
            }
        }.apply {
            // The return inside apply leaves serializeMetricContexts with the JSON of the whole
            // list.
            return Gson().toJson(
                this
            ).trimIndent()
        }
    }
}
