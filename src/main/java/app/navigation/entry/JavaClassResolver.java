/*
 * Loads an OptionBase by type name through a loader, rewriting java-prefixed names first.
 */
package app.navigation.entry;

public abstract class JavaClassResolver {
    public static OptionBase loadClass(OptionBase.Loader loader, String typeName, String qualifier) {
        if (typeName == null || !typeName.startsWith("java")) {
            return loader.load(typeName, qualifier);
        }
        // java.* names are tried first under the "j$" prefix, then as given
        try {
            // substring(4) drops the leading "java", so "java.util.List" becomes "j$.util.List".
            return loader.load("j$".concat(typeName.substring(4)), qualifier);
        } catch (RuntimeException e) {
            // Only a failure caused by ClassNotFoundException triggers the fallback; any other
            // RuntimeException propagates.
            if (!(e.getCause() instanceof ClassNotFoundException)) {
                throw e;
            }
            return loader.load(typeName, qualifier);
        }
    }
}
