/*
 * Package-private abstract subclass of hw.p_2 that adds no members.
 */
package sequence;

abstract class PostAssemblerBase extends hw.p_2 {
}
