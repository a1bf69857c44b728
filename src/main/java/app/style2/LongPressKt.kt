package app.style2

import kotlinx.coroutines.Dispatchers
import qw.i_2
import qw.n0_2
import qw.w0_2
import v2.g0_2

internal fun g0_2.awaitLongPress(
    timeout: Long = 2000L,
    onLongPress: () -> Unit
) {
    i_2.d(n0_2.a(Dispatchers.c())) {
        // Set once the callback has fired; cleared when fewer than two pointers are pressed
        var handled = false
        while (n0_2.h(this)) {
            val state = this@awaitLongPress.Q { d2() }
            val count = state.c().count { it.i() }
            // The handled flag keeps the callback to one firing per two-pointer press, until the
            // count drops below two.
            if (count == 2 && !handled) {
                w0_2.b(timeout)
                if (state.c().count { it.i() } == 2) {
                    onLongPress()
                    handled = true
                }
            }
            if (count < 2) handled = false
        }
    }
}
