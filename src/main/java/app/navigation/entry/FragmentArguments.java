/*
 * Contract for objects that expose a Bundle of arguments and an integer position.
 */
package app.navigation.entry;

import android.os.Bundle;

public interface FragmentArguments {
    Bundle getArguments();
    int getPosition();
}
