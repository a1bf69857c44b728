/*
 * Holds two public int constants, titleRes and messageRes.
 */
package tordeno.di;

public abstract class StringIds {
    public static final int titleRes = 2132018085;
    public static final int messageRes = 2132018200;
}
