/*
 * Lets ItemViewPool tell an owner when its bound ring is taken away.
 */
package app.ui2;

public interface Recyclable {
    public void onRecycle();
}
