/*
 * Marker subtype of Provider with no added members; InstanceFactory implements it.
 */
package di.internal;

public interface ScopedFactory extends Provider {
}
