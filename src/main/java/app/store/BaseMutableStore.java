package app.store;

import at.i_2;

import java.util.Map;

import pt.e_2;

/**
 * Declares no members; all behaviour comes from the superclass and the two interfaces.
 */
public abstract class BaseMutableStore
extends i_2
implements Map,
e_2 {
}
