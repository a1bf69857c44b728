/*
 * Declares one no-argument initialize() call for implementers.
 */
package app.cache3;

public interface Initializable {
    void initialize();
}
