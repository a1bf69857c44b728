/*
 * Gson deserializer that turns an object with a "location" and optional "parameters" into a
 * NavigationDO. When classForLocation knows the location and parameters are present, the
 * parameters are parsed into that class. Otherwise the location is matched against SimpleRouteDO
 * routes.
 */
package jalvero.tordeno.base.deeplink

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class DeepLinkLocationAdapter : JsonDeserializer<NavigationDO> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NavigationDO {
        val obj = json.asJsonObject

        val location = obj["location"].asString
        val parametersObj = obj["parameters"]?.asJsonObject
        val neededClass = NavigationDO.classForLocation(location)

        // without a dedicated class for the location or without parameters, fall back to a simple route
        return if (neededClass != null && parametersObj != null) {
            context.deserialize(parametersObj, neededClass)
        } else {
            // first throws NoSuchElementException when no route equals the location, so
            // deserialization fails there.
            SimpleRouteDO.entries.first {
                it.route == location
            }
        }
    }

    companion object
}
