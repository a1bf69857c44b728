/*
 * Maps org.json arrays and objects into Kotlin lists through caller-supplied lambdas, and reads a
 * raw Android resource as text to pass to a Libraries builder. The mappers give an empty list for
 * null input, and the loader logs any failure and still returns the builder.
 */
package lanvono.json

import android.content.Context
import android.util.Log
import libs.Libraries
import org.json.JSONArray
import org.json.JSONObject

/**
 * Elements whose mapper returns null are dropped, so [{a},{b}] with b mapped to null yields one
 * item.
 */
fun <T> mapJsonArray(array: JSONArray?, block: (JSONObject) -> T?): List<T> {
    if (array == null) return emptyList()
    val list = mutableListOf<T>()
    for (i in 0 until array.length()) {
        val obj = array.getJSONObject(i)
        val value = block(obj)
        if (value != null) list.add(value)
    }
    return list
}

/**
 * Every key's value must itself be an object, or getJSONObject throws.
 */
fun <T> mapJsonObject(obj: JSONObject?, block: (JSONObject, String) -> T): List<T> {
    if (obj == null) return emptyList()
    val list = mutableListOf<T>()
    for (key in obj.keys()) {
        val value = obj.getJSONObject(key)
        list.add(block(value, key))
    }
    return list
}

/**
 * Unlike mapJsonArray, every mapped value is kept, with no filtering.
 */
fun <T> mapStringArray(array: JSONArray?, block: (String) -> T): List<T> {
    if (array == null) return emptyList()
    val list = mutableListOf<T>()
    for (i in 0 until array.length()) {
        val value = array.getString(i)
        list.add(block(value))
    }
    return list
}

/**
 * Reads the library JSON from the given raw resource and passes it to the builder.
 * Any failure is logged and the builder is returned unchanged.
 */
fun Libraries.Builder.loadLibrariesFromRaw(ctx: Context, rawRes: Int): Libraries.Builder {
    try {
        // This inner catch covers only reading, so a missing resource returns before withJson
        // runs.
        val json = try {
            ctx.resources.openRawResource(rawRes)
                .bufferedReader()
                .use { it.readText() }
        } catch (e: Throwable) {
            Log.e(
                "AboutLibraries",
                "Unable to retrieve library information given the `raw` resource identifier. \n" +
                        "Please make sure either the gradle plugin is properly set up, or the file is manually provided. "
            )
            println("Could not retrieve libraries")
            return this
        }

        // Failures during parsing reach the outer catch, which logs the same message.
        withJson(json)
    } catch (e: Throwable) {
        Log.e(
            "AboutLibraries",
            "Unable to retrieve library information given the `raw` resource identifier. \n" +
                    "Please make sure either the gradle plugin is properly set up, or the file is manually provided. "
        )
        println("Could not retrieve libraries")
        return this
    }
    // The receiver is returned rather than anything withJson produces, so calls can be chained.
    return this
}
