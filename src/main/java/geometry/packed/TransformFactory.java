/*
 * Builds a PackedTransform for a module list, converting the position into the found type's space
 * when the root node's parent differs from that type. The first, second and third packed values
 * and the float array pass through unchanged. An invalid root node yields null, and a matching
 * parent keeps both positions as given.
 */
package geometry.packed;

import app.geometry.PointPacker;
import app.renbera.ListModuleType;
import app.renbera.ModuleNode;
import app.renbera.ModuleType;
import app.renbera.ModuleTypes;
import app.renbera.UserMetaDataContextUseCase;

import vector.Matrix2Packed;
import vector.Vector2Packed;

public abstract class TransformFactory {
    public static final PackedTransform createTransformed(ListModuleType listModuleType, long position, long absolutePosition, long passedFirst, long passedSecond, long passedThird, float[] passedValues) {
        ModuleType findType = UserMetaDataContextUseCase.findType(listModuleType, ModuleTypes.typeOf(2));
        ModuleNode rootNode = UserMetaDataContextUseCase.rootNode(listModuleType);
        if (!rootNode.isValid()) {
            return null;
        }
        if (rootNode.getParent() != findType) {
            long canonical = Vector2Packed.canonical(position);
            float x = Vector2Packed.getX(canonical);
            float y = Vector2Packed.getY(canonical);
            // x goes in the high 32 bits as raw float bits; the mask stops a negative y's sign
            // extension from overwriting them.
            long packedPoint = PointPacker.pack((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
            long offset = findType.getType().getOffset();
            long transformed = Matrix2Packed.unpack(rootNode.getParent().getType().transform(findType, packedPoint));
            // The absolute position is the transformed point shifted by the offset's high 32 bits
            // in x and its low 32 bits in y.
            return new PackedTransform(transformed,
                    Vector2Packed.canonical((long) (Vector2Packed.getX(transformed) + (int) (offset >> 32)) << 32 | Vector2Packed.getY(transformed) + (int) (offset & 0xffffffffL) & 0xffffffffL),
                    passedFirst, passedSecond, passedThird, passedValues, listModuleType, null);
        }
        return new PackedTransform(position, absolutePosition, passedFirst, passedSecond, passedThird, passedValues, listModuleType, null);
    }
}
