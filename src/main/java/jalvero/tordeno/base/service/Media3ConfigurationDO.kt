/*
 * Three boolean Media3 switches: preroll, audio and video.
 */
package jalvero.tordeno.base.service

data class Media3ConfigurationDO(
    val preroll: Boolean,
    val audio: Boolean,
    val video: Boolean
)
