/*
 * Abstract base that gives subclasses a read-only ServiceProvider fixed at construction.
 */
package app.services2

import services.ServiceProvider

abstract class ServiceHolder(val serviceProvider: ServiceProvider)
