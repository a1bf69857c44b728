/*
 * Public abstract subclass of hw.a0_2 that adds no members.
 */
package sequence;

public abstract class SizedLayoutBase extends hw.a0_2 {
}
