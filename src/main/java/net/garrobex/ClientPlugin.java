/*
 * Plugin contract: a key, a transform of an EventFilter initializer, and install with an attribute
 * key.
 */
package net.garrobex;

import clients.AttributeKey;

import attributes.AttributeKeyType;

import functions.EventFilter;

public interface ClientPlugin {
    AttributeKeyType getKey();

    Object transform(EventFilter initializer);

    void install(Object plugin, AttributeKey attributeKey);
}
