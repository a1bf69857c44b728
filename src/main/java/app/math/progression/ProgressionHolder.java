/*
 * Holds one shared kt.a_2 instance, exposed under the ht.a_2 type.
 */
package app.math.progression;

public abstract class ProgressionHolder {

    public static final ht.a_2 INSTANCE = new kt.a_2();

}
