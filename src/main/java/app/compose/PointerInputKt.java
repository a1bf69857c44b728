/*
 * Passes a modifier through t_2.c with a lambda that casts each receiver to g0_2 and hands it to
 * handlePointerInput.
 */
package app.compose;

import androidx.compose.ui.Modifier;

import app.nodes.d0_2;
import app.nodes.g0_2;
import app.nodes.t_2;

import kotlin.Unit;

public abstract class PointerInputKt {
    /**
     * Returns Unit so the call can serve directly as the lambda's result.
     */
    private static final Unit handlePointerInput(g0_2 keyModifier) {
        d0_2.V(keyModifier);
        return Unit.INSTANCE;
    }

    public static final Modifier applyPointerInput(Modifier modifier) {
        return t_2.c(modifier, false, receiver -> handlePointerInput((g0_2) receiver), 1, null);
    }
}
