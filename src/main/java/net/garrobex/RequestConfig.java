/*
 * Per-request configuration holding a feature set, an attribute map and two charsets, all exposed
 * through getters.
 */
package net.garrobex;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.text.Charsets;

public final class RequestConfig {
    /**
     * The LinkedHash collections keep insertion order; the getters return these same mutable
     * objects, so changes callers make show up here.
     */
    private final Set featureSet = new LinkedHashSet<>();

    private final Map attributeMap = new LinkedHashMap<>();

    private Charset explicitCharset = null;

    private Charset fallbackCharset = Charsets.b;

    public final Map getAttributes() {
        return attributeMap;
    }

    public final Set getFeatures() {
        return featureSet;
    }

    public final Charset getFallbackCharset() {
        return fallbackCharset;
    }

    public final Charset getExplicitCharset() {
        return explicitCharset;
    }
}
