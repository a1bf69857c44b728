package app.compose;

import c2.m_2;

import app.nodes.d0_2;
import app.nodes.g0_2;
import app.nodes.t_2;

import zs.j0_2;

public abstract class PointerInputKt {
    private static final j0_2 handlePointerInput(g0_2 keyModifier) {
        d0_2.V(keyModifier);
        return j0_2.a;
    }

    public static final m_2 applyPointerInput(m_2 modifier) {
        // Builds a new modifier on each call. The lambda forwards every receiver to
        // handlePointerInput.
        return t_2.c(modifier, false, receiver -> handlePointerInput((g0_2) receiver), 1, null);
    }
}
