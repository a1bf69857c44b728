/*
 * Carries ten shadow settings, three of them functions, into ShadowNode. The g() override builds a
 * node from all of the settings, and i() passes them to the node's update(). equals and hashCode
 * cover every field. The function fields are compared by identity, and the other fields by value.
 */
package app.ui.modifier

import app.renbera.z0_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

class ShadowElement(
    private val ambientColor: (Any?) -> Any?,
    private val spotColor: ((Any?) -> Any?)?,
    private val callback: ((Any?) -> Any?)?,
    private val factor: Float,
    private val enabled: Boolean,
    private val size: DpSize,
    private val radius: Dp,
    private val elevation: Dp,
    private val clip: Boolean,
    private val shape: ShadowShape,
) : z0_2<ShadowNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ShadowElement) return false

        // Because !== compares references, a new function instance makes two elements unequal,
        // even if it behaves the same as the old one.
        if (ambientColor !== other.ambientColor) return false
        if (spotColor !== other.spotColor) return false
        if (factor != other.factor) return false
        if (enabled != other.enabled) return false
        if (size != other.size) return false
        if (radius != other.radius) return false
        if (elevation != other.elevation) return false
        if (clip != other.clip) return false
        if (callback !== other.callback) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        // When spotColor or callback is null, it contributes 0 to the hash.
        var result = ambientColor.hashCode()
        result = 31 * result + (spotColor?.hashCode() ?: 0)
        result = 31 * result + factor.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun g() = ShadowNode(
        ambientColor,
        spotColor,
        callback,
        factor,
        enabled,
        size,
        radius,
        elevation,
        clip,
        shape,
    )

    override fun i(node: ShadowNode) {
        // update() takes callback after clip, unlike the node constructor, which takes it third.
        // Keep this order if either signature changes.
        node.update(ambientColor, spotColor, factor, enabled, size, radius, elevation, clip, callback, shape)
    }
}
