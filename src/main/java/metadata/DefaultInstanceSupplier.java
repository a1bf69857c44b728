/*
 * Zero-argument function that loads services through MetadataExtensions on every invoke, without
 * caching the result.
 */
package metadata;

import functions.Function0;

class DefaultInstanceSupplier implements Function0 {
    public static final DefaultInstanceSupplier INSTANCE = new DefaultInstanceSupplier();

    public DefaultInstanceSupplier() {
    }

    @Override
    public Object invoke() {
        return MetadataExtensions.Companion.loadServices();
    }
}
