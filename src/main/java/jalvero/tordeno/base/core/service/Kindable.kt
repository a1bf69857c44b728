/*
 * Exposes a read-only string kind for implementing types.
 */
package jalvero.tordeno.base.core.service

interface Kindable {
    val kind: String
}
