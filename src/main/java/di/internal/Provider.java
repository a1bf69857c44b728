/*
 * Marker subtype of ObjectProvider with no added members, serving as this package's provider type.
 */
package di.internal;

import inject.ObjectProvider;

public interface Provider extends ObjectProvider {
}
