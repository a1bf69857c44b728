package app.store;

import at.f_2;

import java.util.Map;

/**
 * Declares no members; all behaviour comes from the superclass and the two interfaces.
 */
public abstract class BaseStore
extends f_2
implements Map,
pt.a_2 {
}
